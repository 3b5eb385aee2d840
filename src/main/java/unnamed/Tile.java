/*
 * A single grid tile whose look follows its level. setLevel reads that level's colour,
 * text-or-image type and name from resource arrays, then builds either a label paint or a bitmap.
 * upgrade raises the level by one and starts a shrink animation. draw advances a per-frame scale,
 * so new tiles grow in and upgraded tiles settle back to full size.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.GalvaTec.AsahOtakOffline.R;
import com.GalvaTec.AsahOtakOffline.puzzle2048.UtilGame.Screen;

public class Tile {

	/**
	 * Static, so every Tile and GameBoard2.draw share one value; each constructor resets it to
	 * scaleSize(5).
	 */
	static int cornerRadius = 5;
	public float width, height;
	Paint backgroundPaint = new Paint();

	Screen screen;
	public int level;
	/** Set by GameBoard2 on a merge, so one slide merges a tile only once. */
	boolean merged = false;
	boolean imageMode = false;
	public String label;

	public Paint textPaint = new Paint();

	public BitmapAnimator image;

	/**
	 * Starts at 0, so a new tile grows in over its first draws.
	 */
	float scale = 0f;

	public Tile(int level, float width, float height, Screen screen) {
		this.width = width;
		this.height = height;
		this.screen = screen;
		setLevel(level);

		cornerRadius = screen.scaleSize(5);
	}

	public void setLevel(int level) {

		String[] levels = screen.getResources().getStringArray(
				R.array.Card_text_or_image_name);
		// A level at or beyond the array length leaves the tile unchanged.
		if (levels.length > level) {
			this.level = level;

			Resources resources = screen.getResources();
			TypedArray arrays = resources.obtainTypedArray(R.array.Card_color);
			int bgColor = arrays.getColor((level), 0);
			arrays.recycle();

			int[] types = resources.getIntArray(R.array.Card_type);
			// A Card_type entry of 0 means a text label; any other value means an image.
			if (types[level] == 0)
				imageMode = false;
			else
				imageMode = true;

			String[] levelMarkers = resources.getStringArray(R.array.Card_text_or_image_name);

			backgroundPaint = new Paint();
			backgroundPaint.setColor(bgColor);
			backgroundPaint.setAntiAlias(true);

			if (imageMode) {
				// The level's name is looked up as a drawable resource in this app's package.
				int resId = resources.getIdentifier(levelMarkers[level], "drawable",
						screen.getPackageName());
				Bitmap picture = BitmapFactory.decodeResource(resources, resId);

				image = new BitmapAnimator(picture, height * 0.75f);
			} else {
				label = levelMarkers[level];
				Typeface clearFont = Typeface.createFromAsset(
						screen.getAssets(), "BRITANIC.TTF");

				textPaint = new Paint();
				// The text size is 0.14 of the tile width, then scaled by the screen.
				textPaint.setTextSize(screen.scaleSize((int) (width * 0.14f)));
				textPaint.setAntiAlias(true);
				textPaint.setColor(resources.getColor(R.color.white));
				textPaint.setTypeface(clearFont);
			}
		}
	}

	/**
	 * Returns false when it upgrades, and true at the last level, which has no level above it.
	 */
	public boolean upgrade() {
		String[] levelMarkers = this.screen.getResources().getStringArray(R.array.Card_text_or_image_name);
		if (levelMarkers.length > level + 1) {
			this.setLevel(this.level + 1);
			scale = 1.2f;
			return false;
		}
		return true;
	}

	public void draw(Canvas canvas, float x, float y) {
		// The background is the tile's square scaled by scale about its centre.
		RectF backgroundRect = new RectF(x + height / 2 - height * scale / 2, y
				+ width / 2 - width * scale / 2, x + height / 2 + height * scale / 2, y
				+ width / 2 + width * scale / 2);
		canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius,
				backgroundPaint);
		if (imageMode) {
			image.draw(canvas, x + height / 2 - image.getWidth() / 2, y + width
					/ 2 - image.getHeight() / 2);
		} else {
			Rect txtRect = new Rect();
			textPaint.getTextBounds(label, 0, label.length(), txtRect);
			// Centres the label horizontally on its bound width, and puts the baseline half the
			// bound height below the centre.
			canvas.drawText(label, x + height / 2 - txtRect.width() / 2, y
					+ width / 2 + txtRect.height() / 2, textPaint);
		}

		// Snapping removes float drift. After five steps of 0.2, scale lands near 1 and is then
		// set to exactly 1 instead of climbing on to 1.2. After an upgrade, 1.2 drops by 0.05 per
		// draw and reaches 1 within four frames.
		if (Math.abs(scale - 1f) < 0.0001f)
			scale = 1f;
		if (scale < 1f)
			scale += 0.2f;
		if (scale > 1f)
			scale -= 0.05f;
	}
}
