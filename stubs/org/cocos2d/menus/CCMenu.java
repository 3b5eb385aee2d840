// Plain stand-in for cocos2d-android (org.cocos2d), which cannot be had here: it keeps the node tree and
// the nodes' state as plain objects and renders nothing.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

/** A menu layer; the app only declares fields of this type. */
public class CCMenu extends CCLayer {
}
