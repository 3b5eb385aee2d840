/*
 * Base for on-screen elements that draw a bitmap at a position and answer touch tests. draw and
 * onTouch use the same position, passed through screen.scaleX and scaleY when scaled is true.
 * onTouch fills the HitBox that debug mode outlines.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.GalvaTec.AsahOtakOffline.puzzle2048.UtilGame.Screen;

public class Widget {
  public float x, y;
  public float marginLeft = 0f, marginTop = 0f, marginRight = 0f, marginBottom =
                                                          0f;

  public int zOrder = 0;
  Screen screen;

  HitBox hitBox = new HitBox();
  /**
   * When true, x and y are truncated to int and then scaled by the screen; the image size is used
   * unscaled.
   */
  boolean scaled = true;

  public BitmapAnimator image;

  public Widget(BitmapAnimator image, float atX, float atY, Screen screen,
                boolean scaled) {
    this.image = image;
    this.screen = screen;
    this.x = atX;
    this.y = atY;
    this.scaled = scaled;
  }

  public int getHeight() {
    return this.image.getHeight();
  }

  public int getWidth() {
    return this.image.getWidth();
  }

  public void draw(Canvas canvas) {
    if (this.scaled)
      this.image.draw(canvas, this.screen.scaleX((float) (int) this.x),
                      this.screen.scaleY((float) (int) this.y));
    else
      this.image.draw(canvas, this.x, this.y);
    if (screen.debugMode) {
      // The outline appears only after onTouch has run, since only contains sets its rectangle.
      hitBox.drawOutline(canvas);
    }
  }

  public boolean onTouch(MotionEvent event) {
    if (this.scaled)
      return this.hitBox.contains(this.screen.scaleX((float) (int) this.x),
                                  this.screen.scaleY((float) (int) this.y),
                                  this.image.getWidth(),
                                  this.image.getHeight(),
                                  (int) event.getX(), (int) event.getY());
    else
      return this.hitBox.contains((int) this.x, (int) this.y,
                                  this.image.getWidth(),
                                  this.image.getHeight(),
                                  (int) event.getX(), (int) event.getY());
  }
}
