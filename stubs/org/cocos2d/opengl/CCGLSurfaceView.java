// Plain stand-in for cocos2d-android (org.cocos2d), which cannot be had here: it keeps the node tree and
// the nodes' state as plain objects and renders nothing.
package org.cocos2d.opengl;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/** The view the director runs in: a plain View that draws nothing and hands its touches to the running scene's layers. */
public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
        CCDirector.theApp = (Activity) context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CCScene scene = CCDirector.sharedDirector().getRunningScene();
        if (scene != null) dispatch(scene, event);
        return true;
    }

    private static void dispatch(CCNode node, MotionEvent event) {
        if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) {
            CCLayer layer = (CCLayer) node;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    layer.ccTouchesBegan(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    layer.ccTouchesMoved(event);
                    break;
                case MotionEvent.ACTION_UP:
                // cocos2d calls ccTouchesCancelled on cancel; this stub calls ccTouchesEnded.
                case MotionEvent.ACTION_CANCEL:
                    layer.ccTouchesEnded(event);
                    break;
            }
        }
        for (CCNode child : node.getChildren()) dispatch(child, event);
    }
}
