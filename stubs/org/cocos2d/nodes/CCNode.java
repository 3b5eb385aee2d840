// Plain stand-in for cocos2d-android (org.cocos2d), which cannot be had here: it keeps the node tree and
// the nodes' state as plain objects and renders nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CGPoint;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** The common base of scenes, layers, sprites, labels and particles: a node with children kept in z order. */
public class CCNode {
    private final ArrayList<CCNode> children = new ArrayList<>();
    private final ArrayList<Integer> zOrders = new ArrayList<>();
    private CCNode parent;
    private boolean running;
    private final CGPoint position = CGPoint.make(0, 0);
    private final CGPoint anchorPoint = CGPoint.make(0.5f, 0.5f);
    private float scaleX = 1, scaleY = 1, rotation;
    private boolean visible = true;

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    /** Children with a higher z are visited later; equal z keeps the order of adding. */
    public void addChild(CCNode child, int z) {
        int i = 0;
        while (i < zOrders.size() && zOrders.get(i) <= z) i++;
        children.add(i, child);
        zOrders.add(i, z);
        child.parent = this;
        if (running) child.onEnter();
    }

    /** Takes this node out of its parent's children, leaving the scene if it is running. */
    protected void removeFromParentAndCleanup() {
        if (parent == null) return;
        int i = parent.children.indexOf(this);
        parent.children.remove(i);
        parent.zOrders.remove(i);
        parent = null;
        if (running) onExit();
    }

    public List<CCNode> getChildren() {
        return new ArrayList<>(children);
    }

    public void onEnter() {
        running = true;
        for (CCNode child : getChildren()) child.onEnter();
    }

    public void onExit() {
        for (CCNode child : getChildren()) child.onExit();
        running = false;
    }

    /** One frame of this node: its own draw, then its children in z order; a hidden node skips both. */
    public void visit(GL10 gl) {
        // Unlike cocos2d, children with negative z are also visited after this node's draw.
        if (!visible) return;
        draw(gl);
        for (CCNode child : getChildren()) child.visit(gl);
    }

    public void draw(GL10 gl) {
    }

    public void setPosition(float x, float y) {
        position.x = x;
        position.y = y;
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public CGPoint getPosition() {
        return CGPoint.make(position.x, position.y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint.x = x;
        anchorPoint.y = y;
    }

    public void setScale(float s) {
        scaleX = s;
        scaleY = s;
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public boolean getVisible() {
        return visible;
    }
}
