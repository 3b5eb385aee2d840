/*
 * Tests whether a point lies inside a rectangle, and keeps the last tested rectangle so
 * drawOutline can draw it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class HitBox {
	RectF hitRect = null, secondaryRect = null;

	public boolean contains(int x, int y, int w, int h, int cx, int cy) {
		// Stored only for drawOutline. The comparisons are strict, so a point on an edge counts as
		// outside.
		hitRect = new RectF(x, y, x + w, y + h);
		return cx > x && cy > y && cx < x + w && cy < y + h;
	}

	public void drawOutline(Canvas canvas) {
		Paint linePaint = new Paint();
		linePaint.setColor(Color.RED);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(5);
		if (hitRect != null)
			canvas.drawRect(hitRect, linePaint);
		if (secondaryRect != null)
			canvas.drawRect(secondaryRect, linePaint);
	}

}
