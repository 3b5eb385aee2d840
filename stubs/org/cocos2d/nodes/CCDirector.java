// Plain stand-in for cocos2d-android (org.cocos2d), which cannot be had here: it keeps the node tree and
// the nodes' state as plain objects and renders nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the scene: about 60 frames a second on the main looper, each visiting the running scene (so its layers'
 * draw runs) with a GL10 that does nothing. A replaced scene is swapped at the start of the next frame.
 */
public class CCDirector {
    private static final long FRAME_MILLIS = 16;
    private static final CCDirector shared = new CCDirector();
    private static final GL10 noGL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                if (type == float.class) return 0f;
                return null;
            });

    /** The activity of the last surface view made. */
    public static Activity theApp;

    private View view;
    private Handler handler;
    private CCScene runningScene, nextScene;
    private boolean animating;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            drawScene();
            if (animating) handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public static CCDirector sharedDirector() {
        return shared;
    }

    public void attachInView(View view) {
        this.view = view;
        handler = new Handler(Looper.getMainLooper());
    }

    public Activity getActivity() {
        return theApp;
    }

    public void runWithScene(CCScene scene) {
        runningScene = scene;
        scene.onEnter();
        startAnimation();
    }

    public void replaceScene(CCScene scene) {
        nextScene = scene;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void onPause() {
        animating = false;
        handler.removeCallbacks(frame);
    }

    public void onResume() {
        startAnimation();
    }

    public void end() {
        onPause();
        if (runningScene != null) runningScene.onExit();
        runningScene = null;
        nextScene = null;
        view = null;
    }

    /** Touch coordinates have y downwards from the view's top; GL coordinates have y upwards from its bottom. */
    public CGPoint convertToGL(CGPoint p) {
        return CGPoint.make(p.x, view.getHeight() - p.y);
    }

    private void startAnimation() {
        if (runningScene == null) return;
        animating = true;
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    private void drawScene() {
        if (nextScene != null) {
            runningScene.onExit();
            runningScene = nextScene;
            nextScene = null;
            runningScene.onEnter();
        }
        runningScene.visit(noGL);
    }
}
