/*
 * Runs a small activity game framework. initScreen installs a GameView. Once that view has a
 * nonzero size, it calls setupScreen a single time, and from then on each draw runs update,
 * drawScreen and a request for the next frame. Every touch goes to onTouch. Moves are also added
 * to swipeOffsetX/Y, reported to onDrag, and judged on release as one of four move hooks.
 * configure sets the factor that scaleX, scaleY and scaleSize multiply by.
 */
package com.GalvaTec.AsahOtakOffline.puzzle2048.UtilGame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import unnamed.AdManager;

/**
 * The game's own small game loop: one view fills the activity, every frame calls update() then
 * drawScreen(canvas) and asks for the next frame. Touches go to onTouch, a swipe ends in one of
 * moveLeft/Right/Up/Down, and back goes to onBack.
 */
public abstract class Screen extends Activity {
    public boolean debugMode = false;
    public AdManager intentHelper;
    /**
     * Movement in pixels added up since the last ACTION_DOWN; swipeEnded resets both.
     */
    public float swipeOffsetX, swipeOffsetY;
    private float scale = 1f;
    private int screenWidth, screenHeight;
    private boolean ready = false;
    private float lastX, lastY;

    /**
     * Until this runs there is no GameView, so no frames or touches reach the hooks.
     */
    protected void initScreen() {
        intentHelper = new AdManager(this);
        setContentView(new GameView(this));
    }

    /** Runs once the screen size is known, before the first frame. */
    public void setupScreen() {
    }

    public void update() {
    }

    public void drawScreen(Canvas canvas) {
    }

    public abstract void onTouch(float x, float y, MotionEvent event);

    public abstract void onDrag(PointF delta);

    public abstract void onBack();

    public abstract void moveLeft();

    public abstract void moveRight();

    public abstract void moveUp();

    public abstract void moveDown();

    @Override
    public void onBackPressed() {
        onBack();
    }

    public void exitGame() {
        finish();
    }

    public float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /** Sizes given to scaleX, scaleY and scaleSize are multiplied by n times the screen density. */
    public void configure(int n) {
        // With n = 2 at density 1.5, scale is 3, so scaleX(10) returns 30.
        scale = n * getResources().getDisplayMetrics().density;
    }

    public int scaleX(float x) {
        return (int) (x * scale);
    }

    public int scaleY(float y) {
        return (int) (y * scale);
    }

    public int scaleSize(int size) {
        return (int) (size * scale);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    private void swipeEnded() {
        // A swipe needs more than 20 dp along its main axis. The horizontal axis wins only when
        // strictly larger: offsets (-60, 30) px with a 40 px minimum give moveLeft, and equal
        // offsets fall to the vertical test.
        float min = dpToPx(20);
        if (Math.abs(swipeOffsetX) > Math.abs(swipeOffsetY) && Math.abs(swipeOffsetX) > min) {
            if (swipeOffsetX < 0)
                moveLeft();
            else
                moveRight();
        } else if (Math.abs(swipeOffsetY) > min) {
            if (swipeOffsetY < 0)
                moveUp();
            else
                moveDown();
        }
        swipeOffsetX = 0;
        swipeOffsetY = 0;
    }

    private class GameView extends View {
        GameView(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            screenWidth = w;
            screenHeight = h;
            // setupScreen runs once, on the first nonzero size; later size changes only update the
            // stored width and height.
            if (!ready && w > 0 && h > 0) {
                setupScreen();
                ready = true;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (!ready)
                return;
            update();
            drawScreen(canvas);
            // Asks for another draw on the next animation frame, which keeps the loop running
            // while the view is shown.
            postInvalidateOnAnimation();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touches are consumed but ignored until setupScreen has run.
            if (!ready)
                return true;
            float x = event.getX(), y = event.getY();
            onTouch(x, y, event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                swipeOffsetX = 0;
                swipeOffsetY = 0;
            } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
                // ACTION_UP adds its last movement too, so the final stretch counts toward the
                // swipe; deltas are taken from the previous event's point.
                swipeOffsetX += x - lastX;
                swipeOffsetY += y - lastY;
                if (action == MotionEvent.ACTION_MOVE)
                    onDrag(new PointF(x - lastX, y - lastY));
                else
                    swipeEnded();
            }
            lastX = x;
            lastY = y;
            return true;
        }
    }
}
