// Plain stand-in for cocos2d-android (org.cocos2d), which cannot be had here: it keeps the node tree and
// the nodes' state as plain objects and renders nothing.
package org.cocos2d.nodes;

/** The texture cache; the stand-in loads no textures, so there is nothing to remove. */
public class CCTextureCache {
    private static final CCTextureCache shared = new CCTextureCache();

    public static CCTextureCache sharedTextureCache() {
        return shared;
    }

    public void removeAllTextures() {
    }
}
