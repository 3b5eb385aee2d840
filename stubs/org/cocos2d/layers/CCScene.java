// Plain stand-in for cocos2d-android (org.cocos2d), which cannot be had here: it keeps the node tree and
// the nodes' state as plain objects and renders nothing.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

/** The root of a node tree that the director runs. */
public class CCScene extends CCNode {
    public static CCScene node() {
        return new CCScene();
    }
}
