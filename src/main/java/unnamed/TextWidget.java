/*
 * A Widget that draws a string unless mode is MODE_IMAGE; in that mode it uses Widget's bitmap
 * drawing and sizing. The text size is scaled by the screen once, at construction. Width and
 * height come from the measured text bounds, and those bounds also size the touch area.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.GalvaTec.AsahOtakOffline.puzzle2048.UtilGame.Screen;

public class TextWidget extends Widget {
  public Paint textPaint = new Paint();
  public String text;
  public final int MODE_TEXT = 0, MODE_IMAGE = 1;
  public int mode = MODE_TEXT;
  
  public TextWidget(String string, int textSize, Typeface typeface,
                    int textColor, float atX, float atY, Screen screen,
                    boolean scaled) {
    // No bitmap is passed, so image must be set before mode is switched to MODE_IMAGE.
    super(null, atX, atY, screen, scaled);
    
    textPaint = new Paint();
    textPaint.setTextSize(screen.scaleSize(textSize));
    textPaint.setAntiAlias(true);
    textPaint.setColor(textColor);
    textPaint.setTypeface(typeface);
    
    this.text = string;
  }
  
  public void tint(int color) {
    // LightingColorFilter multiplies each channel by the matching channel of 0x01 over 255, which
    // leaves almost nothing, then adds color. The drawn pixels therefore take roughly the tint
    // colour.
    LightingColorFilter filterObj = new LightingColorFilter(0x01, color);
    
    if (mode == MODE_IMAGE)
      this.image.paint.setColorFilter(filterObj);
    else
      textPaint.setColorFilter(filterObj);
  }
  
  public void clearTint() {
    if (mode == MODE_IMAGE)
      this.image.paint.setColorFilter(null);
    else
      textPaint.setColorFilter(null);
  }
  
  @Override
  public int getWidth() {
    if (mode == MODE_IMAGE)
      return super.getWidth();
      
    Rect txtRect = new Rect();
    // Tight glyph bounds, measured again on every call.
    textPaint.getTextBounds(text, 0, text.length(), txtRect);
    return txtRect.width();
  }
  
  @Override
  public int getHeight() {
    if (mode == MODE_IMAGE)
      return super.getHeight();
      
    Rect txtRect = new Rect();
    textPaint.getTextBounds(text, 0, text.length(), txtRect);
    return txtRect.height();
  }
  
  @Override
  public void draw(Canvas canvas) {
    if (mode == MODE_IMAGE)
      super.draw(canvas);
    else {
      // Adding the measured height places the baseline so that the top of the text sits near y.
      canvas.drawText(this.text, x, y + getHeight(), textPaint);
      if (screen.debugMode) {
        // Outlines the rectangle stored by the last onTouch, because only contains sets it.
        hitBox.drawOutline(canvas);
      }
    }
  }
  
  @Override
  public boolean onTouch(MotionEvent event) {
    if (this.scaled)
      return this.hitBox.contains(this.screen.scaleX((float) (int) this.x),
                                  this.screen.scaleY((float) (int) this.y), getWidth(),
                                  getHeight(), (int) event.getX(),
                                  (int) event.getY());
    else
      return this.hitBox.contains((int) this.x, (int) this.y, getWidth(),
                                  this.getHeight(), (int) event.getX(),
                                  (int) event.getY());
  }
}
