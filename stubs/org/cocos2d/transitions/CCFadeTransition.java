// Plain stand-in for cocos2d-android (org.cocos2d), which cannot be had here: it keeps the node tree and
// the nodes' state as plain objects and renders nothing.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.ccColor3B;

/** A scene that holds the incoming scene; as nothing is rendered, the fade itself is not shown. */
public class CCFadeTransition extends CCScene {
    public static CCFadeTransition transition(float duration, CCScene scene, ccColor3B color) {
        // Duration and color unused, unlike cocos2d.
        CCFadeTransition transition = new CCFadeTransition();
        transition.addChild(scene);
        return transition;
    }
}
