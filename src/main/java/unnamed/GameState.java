package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import org.cocos2d.nodes.CCSprite;

/**
 * The Route Trace game's global state, shared by starterActivity, IntroLayer, RouteGameLayer, GameBoard and
 * ScoreLayer.
 */
public class GameState {
    /**
     * Set once so later code can read it without holding a Context.
     */
    public static Context context;

    /**
     * Particle takes positions modulo these, so they must be set and non-zero before a Particle
     * draws; a zero size gives NaN positions.
     */
    public static int screenWidth, screenHeight;
    /** Scale from the 640x960 design resolution to the screen. */
    public static float gridOffsetX, gridOffsetY;
    public static float volume, spriteScale;

    public static MediaPlayer missSound, soundTimer, soundClick, soundTap, soundCorrect, startSound, quitSound;
    /** One sound per traced step (16). */
    public static MediaPlayer[] touchSounds;

    /** Cell sprites by state: 100 normal, 101 traced, 102 route preview. */
    public static CCSprite normalDotSprite, pressedDotSprite, selectedDotSprite;

    public static int gridRows, gridCols;
    public static short routeLength;
    /**
     * IntroLayer resets phase to 0 before it builds RouteGameLayer, so every new game starts from
     * phase 0.
     */
    public static int tick, level, baseRoundTime, roundTimer, phase;
    /** Solving this level ends the game. */
    public static int finalLevel;
    public static boolean levelUpActive;

    public static int bestStreak, bestLevel, combo, bestScore;
    public static int comboBonus, routePoints, timeBonus, levelBonus, totalScore;

    public static int screenCode, currentScreen;
}
