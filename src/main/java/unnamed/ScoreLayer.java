/*
 * Builds the result screen from the GameState totals and animates it frame by frame. The
 * constructor shows the loading indicator, enables touch, sets screenCode to 54 and calls
 * triggerAdRefresh on the starter activity. onEnter then creates the background, 70 particles and
 * seven labels, all of which draw reads every frame. In draw, one flag per label lets only the
 * first unfinished label advance, sharing a single tick counter, in the order level, best streak,
 * route points, time bonus, combo bonus, level bonus and total.
 */
package unnamed;

import com.GalvaTec.AsahOtakOffline.R;
import com.GalvaTec.AsahOtakOffline.RouteTrace.starterActivity;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

/**
 * Result screen that counts each statistic label up from zero in turn, one label at a time, with a
 * sound when each finishes; after a tap on the timer (state 53) it shows the final values at once.
 */
public class ScoreLayer extends CCLayer {

    public CCSprite background, overlay, shadowSprite;
    public CCMenu mainMenu, pauseMenu;
    public CCLabel levelLabel, bestStreakLabel, pointsLabel, timeBonusLabel, bonusLabel, levelBonusLabel, totalLabel;

    /**
     * Seventy particles drawn over the background each frame; the count 70 must match createTiles
     * and onExit.
     */
    private Particle[] tiles;
    /**
     * Shared counter for whichever label is counting; reset to 0 when each finishes.
     */
    private int tick = 0;
    /**
     * One completion flag per label, all false on creation, so the count-up runs once per layer
     * instance.
     */
    private boolean levelDone = false, bestDone = false, pointsDone = false, timeBonusDone = false,
            bonusDone = false, levelBonusDone = false, totalDone = false;

    public ScoreLayer() {

        starterActivity.instance.setLoadingVisible(true);

        setIsTouchEnabled(true);

        GameState.screenCode = 54;

        starterActivity.instance.triggerAdRefresh();
    }

    @Override
    public void onEnter() {
        super.onEnter();

        setupBackground();
        createTiles();
        createLabels();

    }

    @Override
    public void onExit() {

        background = null;
        overlay = null;
        shadowSprite = null;
        mainMenu = null;
        pauseMenu = null;
        pointsLabel = null;
        bonusLabel = null;
        bestStreakLabel = null;
        levelLabel = null;
        levelBonusLabel = null;
        timeBonusLabel = null;
        totalLabel = null;

        if (tiles != null) {
            for (int i = 0; i < 70; i++) {
                tiles[i] = null;
            }
        }

        // Asks the runtime for a collection after the references are dropped.
        System.gc();
        super.onExit();
    }

    @Override
    public void draw(GL10 gl) {
        super.draw(gl);

        // The background and particles are drawn here each frame, before any label update.
        background.visit(gl);
        for (int i = 0; i < 70; i++) {
            tiles[i].draw(gl);
        }


        // State 53 made the labels with their final values, so nothing counts up.
        if (GameState.phase == 53) {
            return;
        }
        // Values below 15 step by 1 per frame, larger ones by a fifteenth of the value, so they
        // finish in about 15 frames. Each stage clamps tick to the exact value, plays the move
        // sound and hands over to the next.
        if (!levelDone) {
            if (GameState.level < 15) {
                tick++;
            } else {
                tick += GameState.level / 15;
            }
            if (tick >= GameState.level) {
                levelDone = true;
                tick = GameState.level;
                levelLabel.setString("" + tick);
                tick = 0;

                SoundEngine.sharedEngine().playEffect(GameState.context, R.raw.s_move);

            } else {
                levelLabel.setString("" + tick);
            }
        } else if (!bestDone) {
            if (GameState.bestStreak < 15) {
                tick++;
            } else {
                tick += GameState.bestStreak / 15;
            }
            if (tick >= GameState.bestStreak) {
                bestDone = true;
                tick = GameState.bestStreak;
                bestStreakLabel.setString("" + tick);
                tick = 0;

                SoundEngine.sharedEngine().playEffect(GameState.context, R.raw.s_move);
            } else {
                bestStreakLabel.setString("" + tick);
            }
        } else if (!pointsDone) {
            // For example, 200 route points step by 13: 195 after 15 frames, 208 after 16, clamped
            // to 200. A value of 0 finishes on the first frame, since tick is already 1.
            if (GameState.routePoints < 15) {
                tick++;
            } else {
                tick += GameState.routePoints / 15;
            }
            if (tick >= GameState.routePoints) {
                pointsDone = true;
                tick = GameState.routePoints;
                pointsLabel.setString("" + tick);
                tick = 0;

                SoundEngine.sharedEngine().playEffect(GameState.context, R.raw.s_move);

            } else {
                pointsLabel.setString("" + tick);
            }
        } else if (!timeBonusDone) {
            // A negative time bonus also finishes at once, because tick 1 is already at least the
            // value, and the label shows the negative number.
            if (GameState.timeBonus < 15) {
                tick++;
            } else {
                tick += GameState.timeBonus / 15;
            }
            if (tick >= GameState.timeBonus) {
                timeBonusDone = true;
                tick = GameState.timeBonus;
                timeBonusLabel.setString("" + tick);
                tick = 0;

                SoundEngine.sharedEngine().playEffect(GameState.context, R.raw.s_move);
            } else {
                timeBonusLabel.setString("" + tick);
            }
        } else if (!bonusDone) {
            if (GameState.comboBonus < 15) {
                tick++;
            } else {
                tick += GameState.comboBonus / 15;
            }
            if (tick >= GameState.comboBonus) {
                bonusDone = true;
                tick = GameState.comboBonus;
                bonusLabel.setString("" + tick);
                tick = 0;

                SoundEngine.sharedEngine().playEffect(GameState.context, R.raw.s_move);
            } else {
                bonusLabel.setString("" + tick);
            }
        } else if (!levelBonusDone) {
            if (GameState.levelBonus < 15) {
                tick++;
            } else {
                tick += GameState.levelBonus / 15;
            }
            if (tick >= GameState.levelBonus) {
                levelBonusDone = true;
                tick = GameState.levelBonus;
                levelBonusLabel.setString("" + tick);
                tick = 0;

                SoundEngine.sharedEngine().playEffect(GameState.context, R.raw.s_move);
            } else {
                levelBonusLabel.setString("" + tick);
            }
        } else if (!totalDone) {
            // Once the total finishes all seven flags are set, and later frames only draw the
            // background and particles.
            if (GameState.totalScore < 15) {
                tick++;
            } else {
                tick += GameState.totalScore / 15;
            }
            if (tick >= GameState.totalScore) {
                totalDone = true;
                tick = GameState.totalScore;
                totalLabel.setString("" + tick);
                tick = 0;

                SoundEngine.sharedEngine().playEffect(GameState.context, R.raw.s_move);
            } else {
                totalLabel.setString("" + tick);
            }
        }
    }

    public void setupBackground() {
        // Only phases 54 and 53 set a background; any other value leaves it null and the
        // scale call below throws.
        if (GameState.phase == 54) {
            background = CCSprite.sprite(starterActivity.loader.getBackgroundImageName());
        } else if (GameState.phase == 53) {
            background = CCSprite.sprite("bg_pause.png");
        }

        //Resize canvas
        background.setScaleX(GameState.gridOffsetX * 2);
        background.setScaleY(GameState.gridOffsetY * 2);

        // Centred on the screen; its scale is twice the gridOffset factors applied to the title.
        background.setPosition(GameState.screenWidth / 2.0f, GameState.screenHeight / 2.0f);
    }

    /**
     * Creates the 70 particles that draw renders; onEnter runs this before the first draw.
     */
    public void createTiles() {

        tiles = new Particle[70];

        for (int i = 0; i < 70; i++) {
            tiles[i] = new Particle();
        }
    }

    /**
     * Positions use a base layout scaled by gridOffsetX and gridOffsetY. The labels start at the
     * screen centre plus 110 scaled units and run down by 52 per row, with an extra 35 after
     * level, best streak and level bonus; at scale 1 they sit at 660, 573, 486, 434, 382, 330 and
     * 243.
     */
    public void createLabels() {
        CCSprite title = CCSprite.sprite("score.png");
        title.setScaleX(GameState.gridOffsetX);
        title.setScaleY(GameState.gridOffsetY);
        // Anchored at its top-left corner, so the title hangs down from its position at 65, 680
        // scaled.
        title.setAnchorPoint(0, 1);
        title.setPosition(65 * GameState.gridOffsetX, 680 * GameState.gridOffsetY);
        addChild(title, 1);

        int digitSize = (int) (48 * GameState.gridOffsetX);

        CGPoint lab = CGPoint.make(GameState.screenWidth / 2.0f + 110 * GameState.gridOffsetX, 660 * GameState.gridOffsetY);

        float dy = 52 * GameState.gridOffsetY;

        // In phase 53 each label starts at its final value, matching draw's early return;
        // otherwise it starts at 0 and counts up.
        String st = GameState.phase == 53 ? GameState.level + "" : "0";

        levelLabel = CCLabel.makeLabel(st, "BRITANIC.TTF", digitSize);
        levelLabel.setAnchorPoint(0, 0.5f);
        levelLabel.setPosition(lab);
        addChild(levelLabel, 1);

        lab.y -= dy;
        lab.y -= 35 * GameState.gridOffsetY;

        st = GameState.phase == 53 ? GameState.bestStreak + "" : "0";

        bestStreakLabel = CCLabel.makeLabel(st, "BRITANIC.TTF", digitSize);
        bestStreakLabel.setAnchorPoint(0, 0.5f);
        bestStreakLabel.setPosition(lab);
        addChild(bestStreakLabel, 1);

        lab.y -= dy;
        lab.y -= 35 * GameState.gridOffsetY;

        st = GameState.phase == 53 ? GameState.routePoints + "" : "0";

        pointsLabel = CCLabel.makeLabel(st, "BRITANIC.TTF", digitSize);
        pointsLabel.setAnchorPoint(0, 0.5f);
        pointsLabel.setPosition(lab);
        addChild(pointsLabel, 1);

        lab.y -= dy;

        st = GameState.phase == 53 ? GameState.timeBonus + "" : "0";

        timeBonusLabel = CCLabel.makeLabel(st, "BRITANIC.TTF", digitSize);
        timeBonusLabel.setAnchorPoint(0, 0.5f);
        timeBonusLabel.setPosition(lab);
        addChild(timeBonusLabel, 1);

        lab.y -= dy;

        st = GameState.phase == 53 ? GameState.comboBonus + "" : "0";

        bonusLabel = CCLabel.makeLabel(st, "BRITANIC.TTF", digitSize);
        bonusLabel.setAnchorPoint(0, 0.5f);
        bonusLabel.setPosition(lab);
        addChild(bonusLabel, 1);

        lab.y -= dy;

        st = GameState.phase == 53 ? GameState.levelBonus + "" : "0";

        levelBonusLabel = CCLabel.makeLabel(st, "BRITANIC.TTF", digitSize);
        levelBonusLabel.setAnchorPoint(0, 0.5f);
        levelBonusLabel.setPosition(lab);
        addChild(levelBonusLabel, 1);

        lab.y -= dy;
        lab.y -= 35 * GameState.gridOffsetY;

        st = GameState.phase == 53 ? GameState.totalScore + "" : "0";

        totalLabel = CCLabel.makeLabel(st, "BRITANIC.TTF", digitSize);
        totalLabel.setAnchorPoint(0, 0.5f);
        totalLabel.setPosition(lab);
        addChild(totalLabel, 1);
    }
}
