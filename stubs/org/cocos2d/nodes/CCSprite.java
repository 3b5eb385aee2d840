// Plain stand-in for cocos2d-android (org.cocos2d), which cannot be had here: it keeps the node tree and
// the nodes' state as plain objects and renders nothing.
package org.cocos2d.nodes;

import java.io.IOException;

/** A sprite named by its image in the app's assets; the image must exist, but it is never decoded or drawn. */
public class CCSprite extends CCNode {
    private final String imageName;

    protected CCSprite(String imageName) {
        this.imageName = imageName;
    }

    public static CCSprite sprite(String imageName) {
        try {
            CCDirector.sharedDirector().getActivity().getAssets().open(imageName).close();
        } catch (IOException e) {
            throw new IllegalArgumentException("no image asset " + imageName, e);
        }
        return new CCSprite(imageName);
    }
}
