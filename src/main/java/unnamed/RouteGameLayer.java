/*
 * Runs one screen of a route-memory game on a cocos2d layer. A route of cells is previewed on a
 * 3x3, 4x3 or 4x4 grid, and the player then traces it by touch. The constructor picks between a
 * fresh game with a countdown and direct play from GameState.phase, then builds the sprites and
 * labels. draw runs every frame: it advances GameState.tick and the round timer, starts a
 * background thread that asks GameBoard for a route, plays the preview, and draws the cells,
 * trails and two progress rings. The touch handlers pass cells to route.tryMove and, on release,
 * judge the path with route.checkSolved. State is shared through static GameState fields and the
 * static cellStates grid, and the scene is replaced by ScoreLayer when time runs out, the final
 * level is solved or the timer area is tapped.
 */
package unnamed;

import android.view.MotionEvent;

import com.GalvaTec.AsahOtakOffline.RouteTrace.starterActivity;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.particlesystem.CCParticleFire;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4F;

/**
 * Cocos2d layer for the play screen. It also implements Runnable, and all per-frame logic lives in
 * draw rather than in scheduled callbacks.
 */
public class RouteGameLayer extends CCLayer implements Runnable {
// ---------------------------
// Visuals
// ---------------------------
	/** Sprite used for grid cell rendering. Swapped between normal/pressed/selected dot variants. */
	public CCSprite                 cellSprite;
	/**
	 * countdownLabel shows the countdown digits and, after that, the per-move feedback text
	 * ("Ok!", "Miss!", combo text), so both uses share its fade and scale state.
	 */
	private CCLabel                 scoreLabel, levelLabel, levelUpBonusLabel, scoreGainLabel, levelUpLabel, countdownLabel;
	/**
	 * Passed to drawDotLine to choose the arrow sprite: trailLineType for the player's traced path
	 * and arrowLineType for the route preview.
	 */
	public final int                trailLineType  = 40, arrowLineType = 41;
	/** Pool of trail segment particles. */
	public Particle[]               trailSegments;
	/**
	 * Size of the trail pool and the loop bound used by initTrails, draw and onExit, so it must
	 * not grow after initTrails has built the array.
	 */
	public int                      trailCapacity  = 20;
	/** Ring animation angle (degrees) toward progress target. */
	float                           ringAngle;
// ---------------------------
// state
// ---------------------------
	/**
	 * State of each grid cell.
	 * 100 = normal, 101 = traced by the player, 102 = shown in the route preview.
	 */
	public static short[][]         cellStates = new short[4][4];
	/**
	 * These sprites are never added as children; draw visits them by hand, so the order of the
	 * visit calls decides what is drawn on top.
	 */
	private CCSprite                backgroundSprite, stepTimerBackground, timerBackground;
	/**
	 * Screen centre of each cell, indexed [row][column], filled by layoutNodes for the current
	 * grid size. Row 0 has the largest y, which puts it at the top in cocos2d's y-up space.
	 */
	private CGPoint[][]             nodePositions  = new CGPoint[4][4];
	/**
	 * Frame counter for the level-up sequence in updateLevelUpAnimation, set back to zero when the
	 * sequence ends.
	 */
	private short                   levelUpTimer   = 0;
	/** Frame counter for the feedback label animation. */
	private int                     feedbackFrame  = 0;
	/** Persistent sprite used to draw dot-line segments. */
	CCSprite                        dotLineSprite;
	/**
	 * Arrow drawn at the start of each preview segment (arrowLineType).
	 */
	CCSprite                        arrowSprite;
	/**
	 * Second arrow with the same image, used for segments of the player's traced path
	 * (trailLineType).
	 */
	CCSprite                        arrowSpriteB;
	/**
	 * Type of the last feedback event. The value 30 means no feedback animation is running, and
	 * updateFeedbackFade and updateCountdown check for it.
	 */
	private short                   nextEvent;
	/**
	 * bonusAnimating and bonusFrame drive the score-gain label animation. While the flag is set,
	 * updateScoreCounter also counts the shown score up.
	 */
	public boolean                  bonusAnimating = false;
	public byte                     bonusFrame     = 0;
	/**
	 * Set when a level up changes the grid size. It makes draw wait until tick 140 before
	 * requesting the next route and freezes the round timer until then.
	 */
	public boolean                  newMatrixPending = false;
	/**
	 * True while the player is allowed to touch cells. It is switched on partway through the
	 * preview and switched off when a touch sequence ends.
	 */
	public boolean                  tracing = false;
	/**
	 * True from the moment a route has been generated until its preview ends or the player
	 * releases their touch.
	 */
	public boolean                  pathAnimating = false;
	public GameBoard                route;
	/**
	 * Thread started by startRouteThread, kept so onExit can stop and join it.
	 */
	private Thread                  pendingThread = null;
	/**
	 * Guard against starting a second route thread. It is set before the thread starts and cleared
	 * by the thread when it finishes.
	 */
	protected boolean               running = false;
	/**
	 * Set when a touch begins on a cell. The move and end handlers ignore input unless it is set.
	 */
	boolean dragging;
	/**
	 * GL-space point of the previous touch event, used to tell when the finger has entered a
	 * different cell.
	 */
	CGPoint lastTouch;
	
	/**
	 * Order matters here: resetLevelState has to set the grid size before layoutNodes runs, and
	 * every sprite and label has to exist before the first draw.
	 */
	public RouteGameLayer() {
		starterActivity.instance.setLoadingVisible(true);
		this.setIsTouchEnabled(true);
		GameState.screenCode = 55;
		
		for (short i = 0; i < 4; i++) {
			for (short j = 0; j < 4; j++) {
				nodePositions[i][j] = new CGPoint();
			}
		}
		// cellStates is static and onExit sets its rows to null, so each new layer has to allocate
		// the rows again before resetCellStates writes to them.
		for (short i = 0; i < 4; i++) {
			cellStates[i] = new short[4];
		}
		
		GameState.tick = 0;
		// With phase 0 a new game starts and the countdown runs (state 2). Any other value
		// skips the countdown and goes straight to play (state 4).
		if (GameState.phase == 0) {
			resetLevelState();
			GameState.phase = 2;
		} else {
			GameState.phase = 4;
		}
		
		// The board that produces routes and judges the traced path. draw, the touch handlers and
		// the route thread all read it.
		route = new GameBoard();
		dotLineSprite = CCSprite.sprite("dot_line.png");
		dotLineSprite.setScaleX(GameState.gridOffsetX);
		arrowSprite = CCSprite.sprite("dot_arrow_user.png");
		arrowSprite.setScale(GameState.gridOffsetX);
		arrowSpriteB = CCSprite.sprite("dot_arrow_user.png");
		arrowSpriteB.setScale(GameState.gridOffsetX);
		feedbackFrame = 0;
		levelUpTimer = 0;
		// Starting at 30 leaves the feedback label idle, so updateFeedbackFade does nothing until
		// the first game event.
		nextEvent = 30;
		ringAngle = 0;
		GameState.roundTimer = 0;
		
		// The cells start in the normal state (100), and the labels read GameState.level and
		// totalScore as they stand after the phase check above.
		resetCellStates();
		layoutNodes();
		initBackground();
		initTrails();
		onLoadHook();
		initCountdownLabel();
		initScoreLabels();
		initLevelLabels();
		scaleCellSprites();
	}
	
	/**
	 * Resets the level, the grid size and the per-game counters for a new game.
	 */
	public void resetLevelState() {
		// Level 1 gives routeLength 1 + 2 = 3 and the 3x3 grid. The per-game counters and the
		// round timer are zeroed.
		GameState.level = 1;
		GameState.routeLength = (short) (GameState.level + 2);
		GameState.gridRows = 3;
		GameState.gridCols = 3;
		if (GameState.level >= 11) {
			GameState.gridRows = 4;
			GameState.gridCols = 4;
		}
		else if (GameState.level >= 8) {
			GameState.gridRows = 4;
			GameState.gridCols = 3;
		}
		tracing = false;
		pathAnimating = false;
		GameState.routePoints = 0;
		GameState.comboBonus = 0;
		GameState.bestStreak = 0;
		GameState.levelBonus = 0;
		GameState.timeBonus = 0;
		GameState.totalScore = 0;
		GameState.roundTimer = 0;
		// This is the base of the round time limit. draw ends the round when roundTimer reaches
		// baseRoundTime + routeLength * 15, for example 200 + 3 * 15 = 245 frames at level 1.
		GameState.baseRoundTime = 200;
	}
	
	/**
	 * The three dot sprites are static GameState objects shared by every cell, so scaling them
	 * here once affects all cells.
	 */
	public void scaleCellSprites() {
		GameState.normalDotSprite.setScale(GameState.gridOffsetX);
		GameState.pressedDotSprite.setScale(GameState.gridOffsetX);
		GameState.selectedDotSprite.setScale(GameState.gridOffsetX);
	}
	
	/**
	 * Calculates screen layout coordinates.
	 * Computes cell centers using scaled grid offsets.
	 */
	public void layoutNodes() {
		// Design coordinates are multiplied by gridOffsetX/Y. For example, with gridOffsetY 1.5
		// the top row of the 3x3 grid sits at y = 570 * 1.5 = 855. The middle column of the
		// 3-column layouts uses half the screen width instead of a scaled design value.
		if (GameState.gridRows == 3) {
			nodePositions[0][0].x = 76 * GameState.gridOffsetX;
			nodePositions[0][0].y = 570 * GameState.gridOffsetY;
			nodePositions[0][1].x = GameState.screenWidth / 2.0f;
			nodePositions[0][1].y = 570 * GameState.gridOffsetY;
			nodePositions[0][2].x = 566 * GameState.gridOffsetX;
			nodePositions[0][2].y = 570 * GameState.gridOffsetY;
			
			nodePositions[1][0].x = 76 * GameState.gridOffsetX;
			nodePositions[1][0].y = 365 * GameState.gridOffsetY;
			nodePositions[1][1].x = GameState.screenWidth / 2.0f;
			nodePositions[1][1].y = 365 * GameState.gridOffsetY;
			nodePositions[1][2].x = 566 * GameState.gridOffsetX;
			nodePositions[1][2].y = 365 * GameState.gridOffsetY;
			
			nodePositions[2][0].x = 76 * GameState.gridOffsetX;
			nodePositions[2][0].y = 160 * GameState.gridOffsetY;
			nodePositions[2][1].x = GameState.screenWidth / 2.0f;
			nodePositions[2][1].y = 160 * GameState.gridOffsetY;
			nodePositions[2][2].x = 566 * GameState.gridOffsetX;
			nodePositions[2][2].y = 160 * GameState.gridOffsetY;
		} else if (GameState.gridRows == 4 && GameState.gridCols == 3) {
			nodePositions[0][0].x = 76 * GameState.gridOffsetX;
			nodePositions[0][0].y = 625 * GameState.gridOffsetY;
			nodePositions[0][1].x = GameState.screenWidth / 2.0f;
			nodePositions[0][1].y = 625 * GameState.gridOffsetY;
			nodePositions[0][2].x = 566 * GameState.gridOffsetX;
			nodePositions[0][2].y = 625 * GameState.gridOffsetY;
			
			nodePositions[1][0].x = 76 * GameState.gridOffsetX;
			nodePositions[1][0].y = 470 * GameState.gridOffsetY;
			nodePositions[1][1].x = GameState.screenWidth / 2.0f;
			nodePositions[1][1].y = 470 * GameState.gridOffsetY;
			nodePositions[1][2].x = 566 * GameState.gridOffsetX;
			nodePositions[1][2].y = 470 * GameState.gridOffsetY;
			
			nodePositions[2][0].x = 76 * GameState.gridOffsetX;
			nodePositions[2][0].y = 315 * GameState.gridOffsetY;
			nodePositions[2][1].x = GameState.screenWidth / 2.0f;
			nodePositions[2][1].y = 315 * GameState.gridOffsetY;
			nodePositions[2][2].x = 566 * GameState.gridOffsetX;
			nodePositions[2][2].y = 315 * GameState.gridOffsetY;
			
			nodePositions[3][0].x = 76 * GameState.gridOffsetX;
			nodePositions[3][0].y = 160 * GameState.gridOffsetY;
			nodePositions[3][1].x = GameState.screenWidth / 2.0f;
			nodePositions[3][1].y = 160 * GameState.gridOffsetY;
			nodePositions[3][2].x = 566 * GameState.gridOffsetX;
			nodePositions[3][2].y = 160 * GameState.gridOffsetY;
		} else {
			nodePositions[0][0].x = 62 * GameState.gridOffsetX;
			nodePositions[0][0].y = 625 * GameState.gridOffsetY;
			nodePositions[0][1].x = 234 * GameState.gridOffsetX;
			nodePositions[0][1].y = 625 * GameState.gridOffsetY;
			nodePositions[0][2].x = 406 * GameState.gridOffsetX;
			nodePositions[0][2].y = 625 * GameState.gridOffsetY;
			nodePositions[0][3].x = 578 * GameState.gridOffsetX;
			nodePositions[0][3].y = 625 * GameState.gridOffsetY;
			
			nodePositions[1][0].x = 62 * GameState.gridOffsetX;
			nodePositions[1][0].y = 470 * GameState.gridOffsetY;
			nodePositions[1][1].x = 234 * GameState.gridOffsetX;
			nodePositions[1][1].y = 470 * GameState.gridOffsetY;
			nodePositions[1][2].x = 406 * GameState.gridOffsetX;
			nodePositions[1][2].y = 470 * GameState.gridOffsetY;
			nodePositions[1][3].x = 578 * GameState.gridOffsetX;
			nodePositions[1][3].y = 470 * GameState.gridOffsetY;
			
			nodePositions[2][0].x = 62 * GameState.gridOffsetX;
			nodePositions[2][0].y = 315 * GameState.gridOffsetY;
			nodePositions[2][1].x = 234 * GameState.gridOffsetX;
			nodePositions[2][1].y = 315 * GameState.gridOffsetY;
			nodePositions[2][2].x = 406 * GameState.gridOffsetX;
			nodePositions[2][2].y = 315 * GameState.gridOffsetY;
			nodePositions[2][3].x = 578 * GameState.gridOffsetX;
			nodePositions[2][3].y = 315 * GameState.gridOffsetY;
			
			nodePositions[3][0].x = 62 * GameState.gridOffsetX;
			nodePositions[3][0].y = 160 * GameState.gridOffsetY;
			nodePositions[3][1].x = 234 * GameState.gridOffsetX;
			nodePositions[3][1].y = 160 * GameState.gridOffsetY;
			nodePositions[3][2].x = 406 * GameState.gridOffsetX;
			nodePositions[3][2].y = 160 * GameState.gridOffsetY;
			nodePositions[3][3].x = 578 * GameState.gridOffsetX;
			nodePositions[3][3].y = 160 * GameState.gridOffsetY;
		}
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
	}
	
	/**
	 * Cleans up all owned resources when leaving the scene.
	 * Stops pending threads, releases game objects, clears sprite references,
	 * and suggests garbage collection.
	 */
	@Override
	public void onExit() {
		// The route thread is stopped first so it cannot touch route after route.release and the
		// null assignment that follows.
		stopPendingThread();
		route.release();
		route = null;
		backgroundSprite = null;
		stepTimerBackground = null;
		timerBackground = null;
		dotLineSprite = null;
		arrowSprite = null;
		arrowSpriteB = null;
		
		if (trailSegments != null) {
			for (short i = 0; i < trailCapacity; i++) {
				trailSegments[i] = null;
			}
		}
		
		if (nodePositions != null) {
			for (short i = 0; i < 4; i++) {
				for (short j = 0; j < 4; j++) {
					nodePositions[i][j] = null;
				}
			}
		}
		
		// cellStates is static and outlives this layer, so only its rows are dropped here. The
		// next constructor allocates them again.
		if (cellStates != null) {
			for (short i = 0; i < 4; i++) {
				cellStates[i] = null;
			}
		}
		
		countdownLabel = null;
		scoreLabel = null;
		levelLabel = null;
		levelUpBonusLabel = null;
		scoreGainLabel = null;
		levelUpLabel = null;
		System.gc();
		super.onExit();
	}
	
	/**
	 * Resets all grid cells to their default state (100).
	 */
	public static void resetCellStates() {
		for (short x = 0; x < 4; x++) {
			for (short y = 0; y < 4; y++) {
				cellStates[x][y] = 100;
			}
		}
	}
	
	/**
	 * Puts every cell back to 100, except, while tracing, the cells already traced (101).
	 */
	public void clearUnselectedCells() {
		// At the end of the preview, tracing is already on, so cells the player has traced (101)
		// keep their state while preview cells (102) go back to 100.
		for (short x = 0; x < 4; x++) {
			for (short y = 0; y < 4; y++) {
				if (tracing) {
					if (cellStates[x][y] == 101) {
						continue;
					}
				}
				cellStates[x][y] = 100;
			}
		}
	}
	
	/**
	 * Sets the state of a specific grid cell.
	 *
	 * @param x     row index
	 * @param y     column index
	 * @param value cell state (100 = normal, 101 = traced, 102 = route preview)
	 */
	public void setCellState(short x, short y, short value) {
		cellStates[x][y] = value;
	}
	
	/**
	 * Shows the feedback for a game event.
	 * 30 hides the feedback label, 31 is a solved route, 33 is a miss.
	 */
	public void onGameEvent(short type) {
		// After the switch, every event restarts the feedback animation from frame 0 at scale 1
		// and opacity 0, so updateFeedbackFade fades the label in from nothing.
		switch (type) {
			case 30:
				countdownLabel.setVisible(false);
				break;
			case 31: {
				// The default text covers every streak other than 1, 5, 10 and 15; for example a
				// streak of 7 shows "7 Combo!!!".
				String txt = route.streak + " Combo!!!";
				switch (route.streak) {
					case 1:
						txt = "Ok!";
						break;
					case 5:
						txt = "Good!!";
						spawnFireEffect(countdownLabel.getPosition());
						break;
					// A streak of 10 spawns the fire effect twice, which doubles the particles.
					case 10:
						spawnFireEffect(countdownLabel.getPosition());
						txt = "Excellent";
						spawnFireEffect(countdownLabel.getPosition());
						break;
					case 15:
						txt = "Excellent";
						spawnFireEffect(countdownLabel.getPosition());
						break;
				}
				countdownLabel.setString(txt);
				countdownLabel.setVisible(true);
				bonusAnimating = true;
				bonusFrame = 0;
				// The gain label starts moving upward through updateBonusFade in the same frames
				// in which updateScoreCounter counts the score up.
				scoreGainLabel.setVisible(true);
				scoreGainLabel.setString("+" + route.count);
				GameState.soundClick.start();
				GameState.soundClick.setVolume(GameState.volume, GameState.volume);
				// When GameState.levelUpActive is set, the level-up sequence is played. On levels 8 and
				// 11 the grid changes size, so the nodes are laid out again and newMatrixPending
				// holds the next route for the longer delay in draw.
				if (GameState.levelUpActive) {
					System.gc();
					if (GameState.level == 8 || GameState.level == 11) {
						levelUpLabel.setString("New Matrix!!");
						layoutNodes();
						newMatrixPending = true;
					} else {
						levelUpLabel.setString("Level Up");
					}
					levelUpBonusLabel.setVisible(true);
				}
				break;
			}
			case 33: {
				countdownLabel.setString("Miss!");
				countdownLabel.setVisible(true);
				GameState.missSound.start();
				GameState.missSound.setVolume(GameState.volume, GameState.volume);
				break;
			}
		}
		// For event 30 this only resets the label, since the label is hidden and nextEvent becomes
		// 30.
		countdownLabel.setScale(1.f);
		countdownLabel.setOpacity(0);
		nextEvent = type;
		feedbackFrame = 0;
	}
	
	/**
	 * Advances the level-up label animation.
	 */
	public void updateLevelUpAnimation() {
		// This runs only while GameState.levelUpActive is set, and it clears that flag when the sequence
		// ends.
		if (!GameState.levelUpActive)
			return;
		// The counter advances by one per frame until it reaches 20. After that, the extra
		// increment at the end of the method makes it advance by two per frame: 20, 22, 24 and so
		// on up to 140, about 80 frames in all.
		levelUpTimer++;
		if (levelUpTimer < 20)
			return;
		// This is reached exactly once per sequence, because the counter goes up in single steps
		// until 20. That frame shows the label, plays the sound and updates the level number.
		if (levelUpTimer == 20) {
			spawnFireEffect(levelUpLabel.getPosition());
			levelUpLabel.setVisible(true);
			levelLabel.setString(GameState.level +"");
			GameState.soundTimer.start();
			GameState.soundTimer.setVolume(GameState.volume, GameState.volume);
		}
		if (levelUpTimer < 60) {
			// The label fades in as the counter goes past 20; for example at 30 the opacity is (30
			// - 20) * 10 = 100.
			levelUpLabel.setOpacity((levelUpTimer - 20) * 10);
		}
		// At 140 or more the sequence ends. The round timer and the ring angle are reset,
		// and the level label is refreshed.
		if (levelUpTimer >= 140) {
			nextEvent = 30;
			levelLabel.setString(GameState.level + "");
			GameState.levelUpActive = false;
			GameState.roundTimer = 0;
			ringAngle = 0;
			levelUpTimer = 0;
			levelUpLabel.setVisible(false);
		}
		// The scale grows with the counter: 0.6 at 20, 1.0 at 100, and about 1.19 at 138.
		levelUpLabel.setScale((levelUpTimer - 100) * 0.005f + 1.f);
		levelUpTimer++;
	}
	
	/**
	 * Moves the level up bonus label upward.
	 * Hides and resets the label once the feedback animation has finished.
	 */
	public void updateLevelUpBonus() {
		if (!GameState.levelUpActive)
			return;
		// updateFeedbackFade stops counting at 21, so once the feedback fade has ended, this
		// branch hides the label and moves it back onto the step ring in every later frame until
		// levelUpActive clears.
		if (feedbackFrame >= 20) {
			levelUpBonusLabel.setVisible(false);
			levelUpBonusLabel.setPosition(stepTimerBackground.getPosition());
		}
		levelUpBonusLabel.setPosition(levelUpBonusLabel.getPosition().x, levelUpBonusLabel.getPosition().y += 4);
	}
	
	/**
	 * Fades and scales the feedback label until the event animation ends.
	 */
	public void updateFeedbackFade() {
		if (nextEvent == 30)
			return;
		// The label fades in over frames 0 to 9 (opacity 0 to 90), then fades out from 100 at
		// frame 10 to 0 at frame 20.
		if (feedbackFrame < 10) {
			countdownLabel.setOpacity(feedbackFrame * 10);
		} else {
			countdownLabel.setOpacity((20 - feedbackFrame) * 10);
		}
		if (feedbackFrame >= 20) {
			nextEvent = 30;
		}
		// The scale grows from 1.00 to 1.20 over the 20 frames. The counter stops at 21 once
		// nextEvent is 30, because the early return skips it.
		countdownLabel.setScale(feedbackFrame * 0.01f + 1.f);
		feedbackFrame++;
	}
	
	public void initBackground() {
		// The background uses twice the grid scale on each axis and is centred on the screen.
		backgroundSprite = CCSprite.sprite(starterActivity.loader.getBackgroundImageName());
		backgroundSprite.setScaleX(GameState.gridOffsetX * 2);
		backgroundSprite.setScaleY(GameState.gridOffsetY * 2);
		backgroundSprite.setPosition(GameState.screenWidth / 2.0f, GameState.screenHeight / 2.0f);
		// Step ring background on the left and timer ring background on the right, both at design
		// height 900. drawStepRing and drawTimerRing use these positions as their ring centres.
		stepTimerBackground = CCSprite.sprite("Timer_Step_Background.png");
		stepTimerBackground.setScale(GameState.gridOffsetX);
		stepTimerBackground.setPosition(70 * GameState.gridOffsetX, 900 * GameState.gridOffsetY);
		timerBackground = CCSprite.sprite("Timer_Timer_Background.png");
		timerBackground.setScale(GameState.gridOffsetX);
		timerBackground.setPosition(570 * GameState.gridOffsetX, 900 * GameState.gridOffsetY);
	}
	
	public void initTrails() {
		// Each pooled Particle is drawn by draw every frame.
		trailSegments = new Particle[trailCapacity];
		for (short i = 0; i < trailCapacity; i++) {
			trailSegments[i] = new Particle();
		}
	}
	
	public void initScoreLabels() {
		// The label shows GameState.totalScore, the value that updateScoreCounter counts up toward.
		scoreLabel = CCLabel.makeLabel(GameState.totalScore + "", CGSize.make(500 * GameState.gridOffsetX, 70 * GameState.gridOffsetX), CCLabel.TextAlignment.CENTER, "BRITANIC.TTF", 60 * GameState.gridOffsetX);
		scoreLabel.setPosition(GameState.screenWidth / 2.f, 900 * GameState.gridOffsetY);
		addChild(scoreLabel, 1);
		// Starts hidden, 20 units above the score. updateBonusFade moves it upward after a solve
		// and returns it to this spot.
		scoreGainLabel = CCLabel.makeLabel("", CGSize.make(500 * GameState.gridOffsetX, 70 * GameState.gridOffsetX), CCLabel.TextAlignment.CENTER, "BRITANIC.TTF", 48 * GameState.gridOffsetX);
		scoreGainLabel.setPosition(GameState.screenWidth / 2.f, 900 * GameState. gridOffsetY + 20);
		scoreGainLabel.setVisible(false);
		addChild(scoreGainLabel, 2);
	}
	
	public void initLevelLabels() {
		levelUpLabel = CCLabel.makeLabel("Level Up", CGSize.make(560 * GameState.gridOffsetX, 100 * GameState.gridOffsetX), CCLabel.TextAlignment.CENTER, "edundot.ttf", 80 * GameState.gridOffsetX);
		levelUpLabel.setPosition(GameState.screenWidth / 2.f, 780 * GameState.gridOffsetY);
		addChild(levelUpLabel, 1);
		levelUpLabel.setVisible(false);
		// The level number sits over the step ring background. It is refreshed by
		// updateLevelUpAnimation at the start and end of a level-up.
		levelLabel = CCLabel.makeLabel(GameState.level + "", CGSize.make(120 * GameState.gridOffsetX, 60 * GameState.gridOffsetX), CCLabel.TextAlignment.CENTER, "BRITANIC.TTF", 60 * GameState.gridOffsetX);
		levelLabel.setPosition(70 * GameState.gridOffsetX, 905 * GameState.gridOffsetY);
		addChild(levelLabel, 1);
		// Its "+level" text is set once, from GameState.level at construction; in this class only
		// its visibility and position change later.
		levelUpBonusLabel = CCLabel.makeLabel("+" + GameState.level, CGSize.make(120 * GameState.gridOffsetX, 40 * GameState.gridOffsetX), CCLabel.TextAlignment.CENTER, "BRITANIC.TTF", 40 * GameState.gridOffsetX);
		levelUpBonusLabel.setPosition(70 * GameState.gridOffsetX, 905 * GameState.gridOffsetY);
		levelUpBonusLabel.setVisible(false);
		addChild(levelUpBonusLabel, 2);
	}
	
	public void initCountdownLabel() {
		// Same position and font as levelUpLabel. It starts as "3" for the first countdown frame,
		// and updateCountdown and onGameEvent reuse it afterwards.
		countdownLabel = CCLabel.makeLabel("3", CGSize.make(560 * GameState.gridOffsetX, 100 * GameState.gridOffsetX), CCLabel.TextAlignment.CENTER, "edundot.ttf", 80 * GameState.gridOffsetX);
		countdownLabel.setPosition(GameState.screenWidth / 2.f, 780 * GameState.gridOffsetY);
		addChild(countdownLabel, 1);
	}
	
// ---------------------------
// rendering
// ---------------------------
	/**
	 * Advances the timers and animations for the current frame
	 * and draws the board, rings, labels and route.
	 */
	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		// Backgrounds are drawn before the phase check, so they still appear in phases 53 and 54.
		backgroundSprite.visit(gl);
		drawBackground(gl);
		// Phase 54 is set when the game ends and 53 when the timer area is tapped. In both, a
		// scene transition is under way, so the frame logic stops.
		if (GameState.phase == 54 || GameState.phase == 53) {
			return;
		}
		// tick drives the countdown, the route preview and the moment a route is requested. Other
		// code resets it to zero at each of those hand-offs.
		GameState.tick++;
		// The round timer advances during play and retry (4, 7) and while a route is
		// previewed or traced. It pauses while a new-matrix route is pending.
		if (GameState.phase == 7 || GameState.phase == 4 || pathAnimating || tracing) {
			if (newMatrixPending == false) {
				GameState.roundTimer++;
			}
			// When the timer reaches the limit, the game ends through transitionToResult, which
			// saves the streak and score.
			if (GameState.roundTimer >= (GameState.baseRoundTime + GameState.routeLength * 15)) {
				GameState.phase = 54;
				transitionToResult();
				return;
			}
		}
		// In play (4) or after a miss (7), a new route is requested ten frames after tick was last
		// reset. After a grid change it waits until tick 140 instead, so the level-up sequence can
		// play first.
		if (GameState.phase == 4 || GameState.phase == 7) {
			if (GameState.level == 8 || GameState.level == 11) {
				if (newMatrixPending) {
					if (GameState.tick == 140) {
						// This holds when pathAnimating equals tracing. A route is generated only
						// when both are false, since the thread skips generation while
						// pathAnimating is set.
						if (!pathAnimating == !tracing) {
							startRouteThread();
						}
						newMatrixPending = false;
					}
				} else {
					if (GameState.tick == 10) {
						if (!pathAnimating == !tracing) {
							startRouteThread();
						}
					}
				}
			} else {
				if (GameState.tick == 10) {
					if (!pathAnimating == !tracing) {
						startRouteThread();
					}
				}
			}
		}
		// The updates come before the drawing so that each frame's labels, score and ring values
		// are already current when they are drawn.
		updateCountdown();
		updateFeedbackFade();
		updateLevelUpAnimation();
		updateScoreCounter();
		for (int i = 0; i < trailCapacity; i++) {
			trailSegments[i].draw(gl);
		}
		// The step ring is drawn before the timer background sprite and the cells, so those are
		// drawn over it.
		gl.glLineWidth(10.f);
		drawStepRing(gl);
		gl.glLineWidth(1.f);
		drawTimerRing(gl);
		gl.glLineWidth(1.f);
		drawTimerBackground(gl);
		drawCells(gl);
		drawRouteAnimation(gl);
		drawRoutePath(gl);
		// Empty here; an override runs at this point in every frame.
		onCleanupHook();
		updateBonusFade();
		updateLevelUpBonus();
	}
	
	public void updateCountdown() {
		if (GameState.phase != 2) {
			if (nextEvent == 30) {
				countdownLabel.setVisible(false);
			}
			return;
		}
		// tick has already been incremented this frame, so the first countdown frame gets
		// ticksRemain 118. When tick reaches 120 the value goes negative, and play (phase 4)
		// begins with tick back at 0.
		int ticksRemain = 120 - 1 - GameState.tick;
		if (ticksRemain < 0) {
			GameState.tick = 0;
			GameState.phase = 4;
			countdownLabel.setVisible(false);
			return;
		}
		// 90 to 119 shows 3, 60 to 89 shows 2, 30 to 59 shows 1, and 0 to 29 shows "Start!".
		int secondsLeft = ticksRemain / 30;
		if (secondsLeft > 0) {
			countdownLabel.setString(secondsLeft + "");
		} else {
			countdownLabel.setString("Start!");
			// At ticksRemain 28 (tick 91), the fire effect and the start sound fire once, during
			// the "Start!" second.
			if (ticksRemain == 28) {
				spawnFireEffect(countdownLabel.getPosition());
				GameState.startSound.start();
				GameState.startSound.setVolume(GameState.volume, GameState.volume);
			}
		}
		// Within each second the label fades and grows; for example ticksRemain 75 gives
		// tickOfSecond 15, opacity 150 and scale 1.15.
		int tickOfSecond = ticksRemain % 30;
		countdownLabel.setOpacity(tickOfSecond * 10);
		countdownLabel.setScale((30 - tickOfSecond) * 0.01f + 1.f);
	}
	
	public void drawBackground(GL10 gl) {
		stepTimerBackground.visit(gl);
	}
	
	public void updateBonusFade() {
		if (!bonusAnimating)
			return;
		// The label rises 3 units per frame while bonusFrame is 1 to 19. At 20 it is hidden and
		// placed back 20 units above the score label, and the animation ends.
		bonusFrame++;
		if (bonusFrame < 20) {
			scoreGainLabel.setPosition(scoreGainLabel.getPosition().x, scoreGainLabel.getPosition().y += 3);
		} else {
			scoreGainLabel.setVisible(false);
			scoreGainLabel.setPosition(scoreLabel.getPosition().x, scoreLabel.getPosition().y + 20);
			bonusAnimating = false;
			bonusFrame = 0;
		}
	}
	
	public void updateScoreCounter() {
		if (!bonusAnimating)
			return;
		// The shown score climbs toward GameState.totalScore by route.count / 8 per frame and never
		// goes past it.
		if (route.savedScore < GameState.totalScore) {
			// This runs only while bonusAnimating is set, about 20 frames after a solve. For
			// example, a route.count of 40 raises the shown score by 5 per frame.
			route.savedScore += route.count / 8;
			if (route.savedScore > GameState.totalScore) {
				route.savedScore = GameState.totalScore;
			}
		}
		scoreLabel.setString("" + route.savedScore);
	}
	
	public void drawTimerBackground(GL10 gl) {
		timerBackground.visit(gl);
	}
	
	/**
	 * Draws every grid cell with the sprite that matches its state.
	 */
	public void drawCells(GL10 gl) {
		for (short x = 0; x < GameState.gridRows; x++) {
			for (short y = 0; y < GameState.gridCols; y++) {
				// A state outside 100 to 102 keeps whichever sprite the previous cell used.
				switch (cellStates[x][y]) {
					case 100:
						cellSprite = GameState.normalDotSprite;
						break;
					case 101:
						cellSprite = GameState.pressedDotSprite;
						break;
					case 102:
						cellSprite = GameState.selectedDotSprite;
						break;
				}
				// One shared sprite is moved and visited for each cell, so every active cell is
				// drawn with the same node.
				cellSprite.setPosition(nodePositions[x][y]);
				cellSprite.visit(gl);
			}
		}
	}
	
	/**
	 * Draws the path the player has traced so far.
	 */
	public void drawRoutePath(GL10 gl) {
		if (!tracing) return;
		if (route.history.isEmpty()) return;
		// Each pair of consecutive history entries gives one segment; a history of a single cell
		// draws no line.
		for (short i = 0; i < route.history.size()-1; i++) {
			drawDotLine(gl, nodePositions[route.history.get(i).x][route.history.get(i).y], nodePositions[route.history.get(i + 1).x][route.history.get(i + 1).y], trailLineType);
		}
	}
	
	public void drawRouteAnimation(GL10 gl) {
		if (!pathAnimating) return;
		if (!route.placed) return;
		// After 20 preview ticks the player may already start tracing, even though the preview is
		// still running.
		if (GameState.tick > 20 && !tracing) {
			tracing = true;
		}
		// The preview lasts routeLength * 10 ticks, for example 31 ticks at 3 steps. It then
		// resets tick, ends the preview and leaves tracing on.
		if (GameState.tick > (GameState.routeLength * 10)) {
			GameState.tick = 0;
			pathAnimating = false;
			// tracing is already true at this point, so the player's traced cells survive while
			// the preview highlights are cleared.
			clearUnselectedCells();
			tracing = true;
			return;
		}
		// Segment i appears once tick reaches 10 * (i + 1); for example at tick 20, segments 0 and
		// 1 are drawn.
		for (short i = 0; i < GameState.routeLength-1; i++) {
			if (GameState.tick < 10) continue;
			if (i > (GameState.tick - 10) / 10) continue;
			drawDotLine(gl, nodePositions[route.cells[i].getX()][route.cells[i].getY()], nodePositions[route.cells[i + 1].getX()][route.cells[i + 1].getY()], arrowLineType);
		}
		// The first route cell is highlighted on tick 1, which is the first tick after the route
		// thread resets tick to 0.
		if (GameState.tick == 1) {
			spawnBurstEffect(nodePositions[route.cells[0].getX()][route.cells[0].getY()]);
			setCellState(route.cells[0].getX()    , route.cells[0].getY()    , (short) 102);
		}
		// Each further cell lights up on a multiple of 10: tick 10 lights cell 1 and tick 20
		// lights cell 2. Ticks at or past routeLength * 10 return before indexing past the route.
		if (GameState.tick % 10 == 0){
			if (GameState.tick / 10 >= GameState.routeLength) return;
			spawnBurstEffect(nodePositions[route.cells[GameState.tick / 10].getX()][route.cells[GameState.tick / 10].getY()]);
			setCellState(route.cells[GameState.tick / 10].getX()    , route.cells[GameState.tick / 10].getY()    , (short) 102);
		}
	}
	
	public void drawDotLine(GL10 gl, CGPoint fromPos, CGPoint toPos, int arrowType) {
		// Draws a dotted line between two cell centres. The line ends are pulled inward by offset
		// along the direction so the dots do not cover the cells, and one arrow is drawn near the
		// start.
		double offset = 52 * GameState.gridOffsetY;
		double len = Math.pow((Math.pow(toPos.x - fromPos.x, 2) + Math.pow(toPos.y - fromPos.y, 2)), .5);
		// asin of dy/len gives an angle between -90 and 90 degrees. The sign of dx is handled
		// separately when the sprite angle is built.
		float angle = (float) Math.asin((toPos.y - fromPos.y) / len) / 3.141592f * 180.f;
		
		// line end points moved inward from the cell centers
		CGPoint offMidStart = CGPoint.make((float) (fromPos.x + (toPos.x - fromPos.x) / (Math.pow((Math.pow(toPos.x - fromPos.x, 2) + Math.pow(toPos.y - fromPos.y, 2)), .5)) * (offset)), (float) (fromPos.y + (toPos.y - fromPos.y) / (Math.pow((Math.pow(toPos.x - fromPos.x, 2) + Math.pow(toPos.y - fromPos.y, 2)), .5)) * (offset)));
		CGPoint offMidEnd   = CGPoint.make((float) (toPos.x - (toPos.x - fromPos.x) / (Math.pow((Math.pow(toPos.x - fromPos.x, 2) + Math.pow(toPos.y - fromPos.y, 2)), .5)) * (offset)), (float) (toPos.y - (toPos.y - fromPos.y) / (Math.pow((Math.pow(toPos.x - fromPos.x, 2) + Math.pow(toPos.y - fromPos.y, 2)), .5)) * (offset)));
		
		// One dot every 2 units of the shortened line. Example at scale 1: from (76,365) to
		// (566,365), the inner ends are x 128 and 514, giving 386 / 2 = 193 dots.
		int    drawSteps   = (int) ((Math.pow((Math.pow(offMidEnd.x - offMidStart.x, 2) + Math.pow(offMidEnd.y - offMidStart.y, 2)), .5)) / 2);
		
		double offMidSX    = ((offMidEnd.x - offMidStart.x) / drawSteps);
		double offMidSY    = ((offMidEnd.y - offMidStart.y) / drawSteps);
		// Leftward lines use 180 + angle and the rest use 360 - angle. The dot sprite is then
		// turned a further -90 degrees.
		float  spriteAngle = (toPos.x < fromPos.x) ? (180.f + angle) : (360.f -angle);
		spriteAngle -= 90.f;
		// Horizontal and vertical lines skip the division and step exactly ±2 units, with a fixed
		// rotation of 90 or 0 degrees.
		if (fromPos.y == toPos.y) {
			if (toPos.x > fromPos.x) {
				offMidSX = 2;
			}
			else {
				offMidSX = -2;
			}
			offMidSY = 0;
			spriteAngle = 90.f;
			drawSteps = (int)Math.abs((offMidStart.x - offMidEnd.x)/2);
		} else if (fromPos.x == toPos.x) {
			if (toPos.y > fromPos.y) {
				offMidSY = 2;
			}
			else {
				offMidSY = -2;
			}
			offMidSX = 0;
			spriteAngle = 0;
			drawSteps = (int)Math.abs((offMidStart.y - offMidEnd.y)/2);
		}
		// Each dot visits the same sprite at successive positions along the shortened line.
		for (short i = 0; i < drawSteps; i++) {
			dotLineSprite.setPosition((float) (offMidStart.x + i * offMidSX), (float) (offMidStart.y + i * offMidSY));
			dotLineSprite.setRotation(spriteAngle);
			dotLineSprite.visit(gl);
		}
		// The arrow uses the same angle formula but without the -90 applied to the dots.
		angle = (float) Math.asin((toPos.y - fromPos.y) / len) / 3.141592f * 180.f;
		spriteAngle = (toPos.x < fromPos.x) ? 180.f + angle : 360.f - angle;
		if (arrowType == trailLineType) {
			arrowSpriteB.setRotation(spriteAngle);
		} else {
			arrowSprite.setRotation(spriteAngle);
		}
		// The arrow sits dx steps from the start cell's centre; for the horizontal example above
		// at scale 1 it lands at x = 76 + 2 * 17 = 110.
		int dx = 18;
		if (fromPos.x == toPos.x || fromPos.y == toPos.y) {
			dx = 17;
		}
		// arrowLineType draws arrowSprite and any other type draws arrowSpriteB.
		if (arrowType == arrowLineType) {
			arrowSprite.setPosition(fromPos.x + (float) offMidSX * dx * GameState.gridOffsetX, fromPos.y + (float) offMidSY * dx * GameState.gridOffsetX);
			arrowSprite.visit(gl);
		} else {
			arrowSpriteB.setPosition(fromPos.x + (float) offMidSX * dx * GameState.gridOffsetX, fromPos.y + (float) offMidSY * dx * GameState.gridOffsetX);
			arrowSpriteB.visit(gl);
		}
	}
	
	/**
	 * Spawns a fire particle effect around the feedback label.
	 * The given position is not used.
	 */
	public void spawnFireEffect(CGPoint ccPos) {
		// Both emitters are placed relative to countdownLabel, last for 0.2 seconds, and remove
		// themselves when done.
		CCParticleFire particle = CCParticleFire.node();
		particle.setLifeVar(0.2f);
		particle.setLife(1.f);
		particle.setDuration(0.2f);
		particle.setStartSize(50 * 3);
		particle.setStartSizeVar(100);
		particle.setEndSize(100);
		particle.setEndSizeVar(100);
		particle.setSpeed(100);
		particle.setPosition(countdownLabel.getPosition().x - 20, countdownLabel.getPosition().y - 5);
		ccColor4F start = new ccColor4F();
		start.r = .76f;
		start.g = .25f;
		start.b = .12f;
		start.a = 1.f;
		ccColor4F startVar = new ccColor4F();
		startVar.r = 0.f;
		startVar.g = 0.f;
		startVar.b = 0.f;
		startVar.a = 0.f;
		particle.setStartColor(start);
		particle.setStartColorVar(startVar);
		particle.setAutoRemoveOnFinish(true);
		this.addChild(particle, 2);
		// The second emitter keeps the default fire colours, starts smaller, grows larger and
		// moves faster than the first.
		CCParticleFire particle2 = CCParticleFire.node();
		particle2.setLifeVar(0.2f);
		particle2.setLife(.6f);
		particle2.setDuration(0.2f);
		particle2.setStartSize(100);
		particle2.setStartSizeVar(100);
		particle2.setEndSize(50 * 6);
		particle2.setEndSizeVar(100);
		particle2.setSpeed(200);
		particle2.setPosition(countdownLabel.getPosition());
		particle2.setAutoRemoveOnFinish(true);
		this.addChild(particle2, 2);
	}
	
	public void spawnBurstEffect(CGPoint ccPos) {
		// Two short-lived emitters at the given cell. The first starts with the same red-heavy
		// colour as spawnFireEffect and fades to black.
		CCParticleFire particle = CCParticleFire.node();
		particle.setLifeVar(0.2f);
		particle.setLife(0.6f);
		particle.setDuration(0.2f);
		particle.setStartSize(50);
		particle.setStartSizeVar(10);
		particle.setEndSize(100);
		particle.setEndSizeVar(50);
		
		ccColor4F start = new ccColor4F();
		start.r = .76f;
		start.g = .25f;
		start.b = .12f;
		start.a = 1.f;
		ccColor4F startVar = new ccColor4F();
		startVar.r = 0f;
		startVar.g = 0f;
		startVar.b = 0f;
		startVar.a = 0f;
		ccColor4F end = new ccColor4F();
		end.r = 0.f;
		end.g = 0.f;
		end.b = 0.f;
		end.a = 1.f;
		ccColor4F endVar = new ccColor4F();
		endVar.r = 0f;
		endVar.g = 0f;
		endVar.b = 0f;
		endVar.a = 0f;
		particle.setStartColor(start);
		particle.setStartColorVar(startVar);
		particle.setEndColor(end);
		particle.setEndColorVar(endVar);
		particle.setSpeed(50);
		particle.setSpeedVar(25);
		particle.setPosition(ccPos);
		particle.setAutoRemoveOnFinish(true);
		this.addChild(particle, 2);
		// The second emitter swaps the colour to blue-heavy, starts three times larger and moves
		// three times faster than the first.
		CCParticleFire particle2 = CCParticleFire.node();
		particle2.setLifeVar(0.2f);
		particle2.setLife(.4f);
		particle2.setDuration(0.2f);
		particle2.setStartSize(150);
		particle2.setStartSizeVar(10);
		particle2.setEndSize(100);
		particle2.setEndSizeVar(50);
		
		ccColor4F start2 = new ccColor4F();
		start2.r = .12f;
		start2.g = .25f;
		start2.b = .76f;
		start2.a = 1.f;
		ccColor4F startVar2 = new ccColor4F();
		startVar2.r = 0f;
		startVar2.g = 0f;
		startVar2.b = 0f;
		startVar2.a = 0f;
		ccColor4F end2 = new ccColor4F();
		end2.r = 0.f;
		end2.g = 0.f;
		end2.b = 0.f;
		end2.a = 1.f;
		ccColor4F endVar2 = new ccColor4F();
		endVar2.r = 0f;
		endVar2.g = 0f;
		endVar2.b = 0f;
		endVar2.a = 0f;
		particle2.setStartColor(start2);
		particle2.setStartColorVar(startVar2);
		particle2.setEndColor(end2);
		particle2.setEndColorVar(endVar2);
		particle2.setSpeed(150);
		particle2.setSpeedVar(75);
		particle2.setPosition(ccPos);
		particle2.setAutoRemoveOnFinish(true);
		this.addChild(particle2, 2);
	}
	
	public void generateRoute() {
		// Called only from the route threads. It is expected to fill route.cells and set
		// route.placed, which drawRouteAnimation waits for.
		route.generateLevel();
	}
	
	// ---------------------------
	// Route generation thread
	// ---------------------------
	private void startRouteThread() {
		// The running flag makes sure at most one route thread is started from here at a time.
		if (running) return;
		running = true;
		// The anonymous subclass overrides run, so this thread executes the body below.
		pendingThread = new Thread(this) {
			@Override
			public void run() {
				if (!pathAnimating) {
					generateRoute();
					GameState.tick = 0;
					pathAnimating = true;
				}
				// Clearing running lets draw start the next route thread after the next tick
				// reset.
				running = false;
			}
		};
		pendingThread.start();
	}
	
	@Override
	public final void run() {
		// Loops until stopPendingThread, through stopThread, clears running. Exceptions are
		// swallowed, so a failed generation repeats while running stays set.
		while (running) {
			try {
				if (!pathAnimating) {
					generateRoute();
					GameState.tick = 0;
					pathAnimating = true;
				}
				stopPendingThread();
			} catch (Exception e) {
			}
		}
	}
	
// ---------------------------
// thread control
// ---------------------------
	/**
	 * Stops and clears the currently pending thread; another thread is waited for, since only the
	 * calling thread can be stopped. Always returns true.
	 */
	protected final boolean stopPendingThread() {
		// onExit calls this from the GL thread: running is cleared and the route thread is joined,
		// so it finishes before the route is released.
		if (pendingThread == null) return true;
		stopThread(pendingThread);
		try {
			pendingThread.join();
		} catch (InterruptedException e) {
		}
		pendingThread = null;
		return true;
	}
	
	/**
	 * Clears the running flag and stops the thread if it is the current one.
	 *
	 * @param th thread to be stopped.
	 * @return true if the thread was stopped.
	 */
	@SuppressWarnings("deprecation")
	protected final boolean stopThread(Thread th) {
		if (th == null) return false;
		running = false;
		// Only the calling thread is stopped this way. For any other thread, only the flag is
		// cleared and the caller relies on join.
		if (th == Thread.currentThread()) {
			th.stop();
			return true;
		}
		return false;
	}
	
	// ---------------------------
	// Input
	// ---------------------------
	
	/**
	 * Handles a tap on the timer area and starts tracing when a grid cell is touched.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Android touch coordinates have y pointing down, so they are converted to the GL space
		// used by nodePositions and the sprite positions.
		CGPoint location = CGPoint.ccp(event.getX(), event.getY());
		CGPoint glPoint = CCDirector.sharedDirector().convertToGL(location);
		// A fixed 100 by 100 box centred on the timer ring. It is not scaled, unlike the cell hit
		// boxes.
		CGRect timerRect = CGRect.make(timerBackground.getPosition().x - 50, timerBackground.getPosition().y - 50, 100, 100);
		
		if (timerRect.contains(glPoint.x, glPoint.y)) {
			GameState.phase = 53;
			transitionAfterTap();
			return true;
		}
		// Touches outside the timer area are ignored until the preview has let the player start.
		if (tracing == false) return true;
		for (short x = 0; x <  GameState.gridRows; x++) {
			for (short y = 0; y < GameState.gridCols; y++) {
				// Each cell's hit box is a square of 100 * gridOffsetX centred on the cell. Only
				// cells inside the active grid are tested.
				if (CGRect.make(nodePositions[x][y].x - GameState.gridOffsetX*50, nodePositions[x][y].y - GameState.gridOffsetX*50, 100*GameState.gridOffsetX, 100*GameState.gridOffsetX).contains(glPoint.x, glPoint.y)) {
					tracing = true;
					dragging = true;
					lastTouch = glPoint;
					// The status from tryMove is ignored for the first cell; the cell is marked
					// traced and the first touch sound plays regardless.
					route.tryMove(x, y);
					setCellState(x, y, (short) 101);
					spawnBurstEffect(nodePositions[x][y]);
					GameState.touchSounds[0].start();
					GameState.touchSounds[0].setVolume(GameState.volume, GameState.volume);
					return true;
				}
			}
		}
		return true;
	}
	
	/**
	 * Extends or shortens the traced path while the finger moves over the cells.
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CGPoint location = CGPoint.ccp(event.getX(), event.getY());
		CGPoint glPoint = CCDirector.sharedDirector().convertToGL(location);
		
		if (dragging == false) return true;
		for (short x = 0; x <  GameState.gridRows; x++) {
			for (short y = 0; y < GameState.gridCols; y++) {
				CGRect node = CGRect.make(nodePositions[x][y].x - GameState.gridOffsetX*50, nodePositions[x][y].y - GameState.gridOffsetX*50, 100*GameState.gridOffsetX, 100*GameState.gridOffsetX);
				if (node.contains(glPoint.x, glPoint.y)) {
					// The finger is still inside the cell it was already in, so only the last
					// point is updated.
					if (node.contains(lastTouch.x, lastTouch.y)) {
						lastTouch = glPoint;
						return true;
					}
					// Status 20 adds the cell to the traced path. Status 21 steps back, resetting
					// the cell at route.lastX/lastY to normal. Any other status changes no cell.
					short status = route.tryMove(x, y);
					if (status == 20) {
						spawnBurstEffect(nodePositions[x][y]);
						setCellState(x, y, (short) 101);
					} else if (status == 21) {
						setCellState(route.lastX, route.lastY, (short) 100);
					}
					// The sound is chosen by path length; for example a three-cell history plays
					// touchSounds[2]. It plays for any status.
					GameState.touchSounds[route.history.size() - 1].start();
					GameState.touchSounds[route.history.size() - 1].setVolume(GameState.volume, GameState.volume);
					lastTouch = glPoint;
					return true;
				}
			}
		}
		// Updating lastTouch outside every cell means that re-entering the same cell after leaving
		// it calls tryMove again.
		lastTouch = glPoint;
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint location = CGPoint.ccp(event.getX(), event.getY());
		// The converted point is not used; the result depends only on the traced path.
		CCDirector.sharedDirector().convertToGL(location);
		if (dragging == false) return true;
		dragging = false;
		// A result of 8 from checkSolved takes the solved branch; any other value is handled as a
		// miss.
		if (route.checkSolved() == 8) {
			// registerMove runs before onGameEvent, so the feedback reads route.streak,
			// route.count and GameState.levelUpActive as registerMove leaves them.
			route.registerMove();
			onGameEvent((short) 31);
			GameState.roundTimer = 0;
			pathAnimating = false;
			tracing = false;
			GameState.phase = 4;
			// Solving the level equal to finalLevel ends the game.
			if (GameState.level == GameState.finalLevel) {
				GameState.phase = 54;
				transitionToResult();
				return true;
			}
		}
		else {
			// A miss sets phase 7, and draw requests a new route ten frames later.
			onGameEvent((short) 33);
			GameState.phase = 7;
			pathAnimating = false;
			tracing = false;
		}
		// In both outcomes the grid and the history are cleared, and tick restarts so the next
		// route request counts from zero.
		resetCellStates();
		route.clearHistory();
		GameState.tick = 0;
		return true;
	}
	
	public void drawArcSegment(float lastAngle, CGPoint center, GL10 gl, float widthInner, float widthOuter) {
		// Adding 90 makes angle 0 point straight up, and larger angles sweep counterclockwise.
		// Subtracting 360 does not change cos or sin.
		lastAngle += 90;
		lastAngle = lastAngle > 0 ? (lastAngle - 360) : (lastAngle);
		CGPoint line[] = { CGPoint.make(0,0),CGPoint.make(0,0)};
		// Each call draws one radial line from the outer radius to the inner radius, so one line
		// per degree forms a filled ring.
		line[0].x = (float) (Math.cos(lastAngle * 3.141592f / 180) * widthOuter + center.x);
		line[0].y = (float) (Math.sin(lastAngle * 3.141592f / 180) * widthOuter + center.y);
		line[1].x = (float) (Math.cos(lastAngle * 3.141592f / 180) * widthInner + center.x);
		line[1].y = (float) (Math.sin(lastAngle * 3.141592f / 180) * widthInner + center.y);
		
		gl.glLineWidth(1.5f);
		gl.glPointSize(1);
		CCDrawingPrimitives.ccDrawLine (gl,line[0],line[1]);
		gl.glLineWidth(1);
		gl.glPointSize(1);
	}
	
	public void drawTimerRing(GL10 gl) {
		// One tick is drawn per degree of elapsed time. For example, roundTimer 122 of 245 gives about
		// 179 degrees.
		for (float i = 0; i < (360.f / (GameState.baseRoundTime + (GameState.routeLength * 15)) * GameState.roundTimer); i += 1) {
			// The ring is redrawn from zero every frame, up to 360 lines.
			drawArcSegment(i, timerBackground.getPosition(), gl, GameState.gridOffsetX * 30, GameState.gridOffsetX * 43);
		}
	}
	
	public void drawStepRing(GL10 gl) {
		// The ring fills completely during the level-up sequence. Otherwise it shows route.moves
		// out of routeLength.
		float deg = GameState.levelUpActive ? 360 : 360.f / GameState.routeLength * route.moves;
		// The ring grows by 20 degrees per frame toward its target; for example routeLength 3 with
		// route.moves 2 targets 240 degrees, reached in 12 frames. It only grows here, and is set
		// back to 0 only in the constructor and at the end of a level-up.
		if (ringAngle < deg) {
			ringAngle += 20;
			if (ringAngle > deg) ringAngle = deg;
		}
		for (float i = 0; i < ringAngle; i += 1) {
			drawArcSegment(i, stepTimerBackground.getPosition(), gl, GameState.gridOffsetX * 30, GameState.gridOffsetX * 43);
		}
	}
	
	public void transitionToResult(){
		// The streak and score are saved before the scene is replaced, with a 0.1 second fade
		// through black to ScoreLayer.
		route.updateBestStreak();
		route.saveStreak();
		route.updateBestScore();
		GameState.currentScreen = 55;
		CCScene scene = CCScene.node();
		scene.addChild(new ScoreLayer(), 0);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.1f, scene, ccColor3B.ccBLACK));
	}
	
	public void transitionAfterTap() {
		// The tap exit plays the quit sound and goes to the same ScoreLayer scene, without the
		// saving steps that transitionToResult performs.
		GameState.quitSound.start();
		GameState.quitSound.setVolume(GameState.volume, GameState.volume);
		GameState.currentScreen = 55;
		CCScene scene = CCScene.node();
		scene.addChild(new ScoreLayer(), 0);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.1f, scene, ccColor3B.ccBLACK));
	}
	
	/**
	 * Empty hooks: onLoadHook runs once from the constructor and onCleanupHook runs at the end of
	 * each draw, so overrides execute at those points.
	 */
	public void onLoadHook() {
	}
	
	public void onCleanupHook() {
	}
}
