// Plain stand-in for cocos2d-android (org.cocos2d), which cannot be had here: it keeps the node tree and
// the nodes' state as plain objects and renders nothing.
package org.cocos2d.types;

public class CGPoint {
    public float x, y;

    public CGPoint() {
    }

    public static CGPoint make(float x, float y) {
        CGPoint p = new CGPoint();
        p.x = x;
        p.y = y;
        return p;
    }

    public static CGPoint ccp(float x, float y) {
        return make(x, y);
    }
}
