/*
 * Builds the opening scene from assets named by starterActivity.loader, so the loader must be
 * ready before this layer is constructed. The three cell sprites go into GameState rather than
 * onto this layer, for the game layer to read after the switch. Ending a touch resets
 * GameState.phase and replaces the scene with a fresh RouteGameLayer.
 */
package unnamed;

import android.view.MotionEvent;

import com.GalvaTec.AsahOtakOffline.RouteTrace.starterActivity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;

/**
 * The first scene of Route Trace: it sets the theme's cell sprites and the final level, shows the theme's overlay
 * and "tap to start", and a touch starts a new game.
 */
public class IntroLayer extends CCLayer {

    public IntroLayer() {
        // Without touch enabled, ccTouchesEnded never fires and the intro cannot be left.
        setIsTouchEnabled(true);

        GameState.normalDotSprite = CCSprite.sprite(starterActivity.loader.getNormalDotName());
        GameState.pressedDotSprite = CCSprite.sprite(starterActivity.loader.getPressedDotName());
        GameState.selectedDotSprite = CCSprite.sprite(starterActivity.loader.getSelectedDotName());
        GameState.finalLevel = 15;

        CCSprite overlay = CCSprite.sprite(starterActivity.loader.getOverlayImageName());
        // The overlay is drawn at twice the design-to-screen scale on each axis, e.g. 3 times its
        // size at a scale of 1.5, so width and height can stretch unequally.
        overlay.setScaleX(GameState.gridOffsetX * 2);
        overlay.setScaleY(GameState.gridOffsetY * 2);
        overlay.setPosition(GameState.screenWidth / 2.0f, GameState.screenHeight / 2.0f);
        addChild(overlay, 0);

        CCLabel tapLabel = CCLabel.makeLabel("Sentuh untuk mulai", "BRITANIC.TTF", 48 * GameState.gridOffsetX);
        // Font size and height both follow the screen scale: at scale 1 the label is 48 high and
        // sits 200 above the bottom.
        tapLabel.setPosition(GameState.screenWidth / 2.0f, 200 * GameState.gridOffsetY);
        addChild(tapLabel, 1);
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        // Phase is reset before RouteGameLayer is built, so its constructor sees 0.
        GameState.phase = 0;
        CCScene scene = CCScene.node();
        scene.addChild(new RouteGameLayer(), 0);
        // replaceScene drops this scene, so the intro is not kept under the game.
        CCDirector.sharedDirector().replaceScene(scene);
        return true;
    }
}
