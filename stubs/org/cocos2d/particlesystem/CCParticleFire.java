// Plain stand-in for cocos2d-android (org.cocos2d), which cannot be had here: it keeps the node tree and
// the nodes' state as plain objects and renders nothing.
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor4F;

import javax.microedition.khronos.opengles.GL10;

/**
 * A fire emitter: it keeps its settings and counts its frames; it emits for its duration, its last particles live
 * for life + lifeVar more, and then, when set to, it removes itself from its parent.
 */
public class CCParticleFire extends CCNode {
    private static final float FRAME_SECONDS = 1 / 60f;

    private float life = 3, lifeVar = 0.25f, duration = -1, elapsed;
    private float startSize, startSizeVar, endSize, endSizeVar, speed, speedVar;
    private ccColor4F startColor, startColorVar, endColor, endColorVar;
    private boolean autoRemoveOnFinish;
    /** The particles' image, as in cocos2d-android: fire.png from the assets. */
    private final CCSprite texture = CCSprite.sprite("fire.png");

    public static CCParticleFire node() {
        return new CCParticleFire();
    }

    @Override
    public void draw(GL10 gl) {
        // Counts a fixed 1/60 s per frame, not measured time as cocos2d does.
        elapsed += FRAME_SECONDS;
        if (autoRemoveOnFinish && duration >= 0 && elapsed > duration + life + lifeVar) {
            removeFromParentAndCleanup();
        }
    }

    public void setLife(float life) { this.life = life; }
    public void setLifeVar(float lifeVar) { this.lifeVar = lifeVar; }
    public void setDuration(float duration) { this.duration = duration; }
    public void setStartSize(float size) { startSize = size; }
    public void setStartSizeVar(float var) { startSizeVar = var; }
    public void setEndSize(float size) { endSize = size; }
    public void setEndSizeVar(float var) { endSizeVar = var; }
    public void setSpeed(float speed) { this.speed = speed; }
    public void setSpeedVar(float var) { speedVar = var; }
    public void setStartColor(ccColor4F c) { startColor = c; }
    public void setStartColorVar(ccColor4F c) { startColorVar = c; }
    public void setEndColor(ccColor4F c) { endColor = c; }
    public void setEndColorVar(ccColor4F c) { endColorVar = c; }
    public void setAutoRemoveOnFinish(boolean remove) { autoRemoveOnFinish = remove; }
}
