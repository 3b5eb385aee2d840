// Plain stand-in for cocos2d-android (org.cocos2d), which cannot be had here: it keeps the node tree and
// the nodes' state as plain objects and renders nothing.
package org.cocos2d.opengl;

import org.cocos2d.types.CGPoint;

import javax.microedition.khronos.opengles.GL10;

/** Drawing helpers; the stand-in renders nothing. */
public class CCDrawingPrimitives {
    public static void ccDrawLine(GL10 gl, CGPoint origin, CGPoint destination) {
    }
}
