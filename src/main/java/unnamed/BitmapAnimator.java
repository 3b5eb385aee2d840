/*
 * Draws one bitmap frame onto a Canvas. When fixedFrame is zero or more, that frame is always
 * drawn; otherwise, if the frames array holds more than one entry, the frames cycle by time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

public class BitmapAnimator {

	int speed;
	int frameIndex = 0;

	private float scaleFactor = 0;
	long lastFrameTime = SystemClock.uptimeMillis();
	public Paint paint = new Paint();
	private int fixedFrame = -1;
	Bitmap[] frames;
	Bitmap[] scaledFrames;


	public BitmapAnimator(Bitmap bitmp,float scal)
	{
		frames = new Bitmap[1];
		scaledFrames = new Bitmap[1];
		// A non-negative scal is the target width in pixels, and the height keeps the aspect
		// ratio: a 200x100 bitmap with scal 100 becomes 100 x (100 / 200 * 100) = 100x50. A
		// negative scal keeps the bitmap unchanged.
		if(scal>=0)
		{
			scaledFrames[0]=Bitmap.createScaledBitmap(bitmp, (int)scal, (int) (scal / bitmp.getWidth() * bitmp.getHeight()),true);
			frames[0]=scaledFrames[0];

		}else{
			scaledFrames[0]=bitmp;
			frames[0]=bitmp;

		}
	}

	public int getWidth() {
		return frames[0].getWidth();
	}

	public int getHeight() {
		return frames[0].getHeight();
	}

	public void draw(Canvas canvas, float x, float y) {

		if (fixedFrame >= 0) {
			canvas.drawBitmap(frames[fixedFrame], x, y, paint);
		} else {
				canvas.drawBitmap(frames[frameIndex], x, y, paint);
				if (frames.length > 1) {
					// The frame advances at most once per draw, after 500 - speed milliseconds, so
					// with speed 0 each frame lasts at least 500 ms, and the index wraps back to 0
					// past the last frame.
					if (SystemClock.uptimeMillis() > lastFrameTime + (500 - speed)) {
						lastFrameTime = SystemClock.uptimeMillis();
						frameIndex++;
						if (frameIndex + 1 > frames.length) {
							frameIndex = 0;
						}
					}
				}

		}
	}

	public void drawWithPaint(Canvas canvas, float x, float y, Paint paint) {

		if (fixedFrame >= 0) {
			canvas.drawBitmap(frames[fixedFrame], x, y, paint);
		} else {
			canvas.drawBitmap(frames[frameIndex], x, y, paint);
			if (frames.length > 1) {
				if (SystemClock.uptimeMillis() > lastFrameTime + (500 - speed)) {
					lastFrameTime = SystemClock.uptimeMillis();
					frameIndex++;
					if (frameIndex + 1 > frames.length) {
						frameIndex = 0;
					}
				}
			}

		}
	}
}
