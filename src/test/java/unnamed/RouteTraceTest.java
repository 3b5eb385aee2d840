/*
 * Plays Route Trace through starterActivity by sending MotionEvents to its CCGLSurfaceView and
 * advancing the main looper 16 ms per frame. It then checks the running cocos2d layer, private
 * fields read by reflection and the static GameState. frames drives time, touch and trace drive
 * input, layer finds the scene's current layer, and watchPreview records the cells the preview
 * marks. The first test walks through the menu, intro, countdown, one route and the score screen.
 * The second covers a missed trace, combos, two level ups and leaving by tapping the timer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.GalvaTec.AsahOtakOffline.MainMenuActivity;
import com.GalvaTec.AsahOtakOffline.R;
import com.GalvaTec.AsahOtakOffline.RouteTrace.starterActivity;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Route Trace played through starterActivity on the engine stand-in, frame by frame. */
@RunWith(RobolectricTestRunner.class)
public class RouteTraceTest {

    /**
     * The surface found in the current game's activity; touch sends every event to it and uses its
     * height.
     */
    private CCGLSurfaceView view;

    @Before
    public void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void introThenOneTracedRouteThenTheCountedUpScoreScreen() throws Exception {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        findButton(menu.getWindow().getDecorView(), menu.getString(R.string.route_trace)).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        starterActivity game = Robolectric.buildActivity(starterActivity.class, intent).setup().get();
        view = findSurface(game.getWindow().getDecorView());

        frames(2);
        CCNode intro = layer();
        assertTrue(intro instanceof IntroLayer);
        assertTrue(labels(intro).contains("Sentuh untuk mulai"));
        touch(MotionEvent.ACTION_DOWN, CGPoint.make(100, 100));
        touch(MotionEvent.ACTION_UP, CGPoint.make(100, 100));
        frames(1);
        RouteGameLayer play = (RouteGameLayer) layer();

        CCLabel countdown = field(play, "countdownLabel");
        List<String> shown = new ArrayList<>();
        // Records each distinct countdown text as it changes while phase stays 2, so the list
        // holds the sequence without repeats.
        while (GameState.phase == 2) {
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(countdown.getString())) shown.add(countdown.getString());
            frames(1);
        }
        assertEquals(Arrays.asList("3", "2", "1", "Start!"), shown);

        // The preview marks the route's cells in the same order as route.cells.
        List<GridCell> previewed = watchPreview(play);
        assertEquals(3, previewed.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(play.route.cells[i].x, previewed.get(i).x);
            assertEquals(play.route.cells[i].y, previewed.get(i).y);
        }

        trace(play, play.route.cells, 3);
        CCLabel score = field(play, "scoreLabel");
        // After a correct trace the countdown label shows Ok!, and the score has already been
        // added to GameState.
        assertEquals("Ok!", countdown.getString());
        assertTrue(GameState.totalScore > 0);
        List<Integer> counted = new ArrayList<>();
        // Over 20 frames the score label counts up: the first frame shows part of the total and
        // the last shows the full value.
        for (int i = 0; i < 20; i++) {
            frames(1);
            counted.add(Integer.parseInt(score.getString()));
        }
        assertTrue(counted.get(0) > 0 && counted.get(0) < GameState.totalScore);
        assertEquals(GameState.totalScore, (int) counted.get(19));

        // Then the round time runs out: the score screen counts each label up to the game's value.
        while (layer() == play) frames(1);
        ScoreLayer result = (ScoreLayer) layer();
        int[] values = {GameState.level, GameState.bestStreak, GameState.routePoints, GameState.timeBonus,
                GameState.comboBonus, GameState.levelBonus, GameState.totalScore};
        // The score screen starts the total at 0, and 120 frames are enough for every label to
        // reach its GameState value.
        assertEquals("0", result.totalLabel.getString());
        frames(120);
        CCLabel[] labels = {result.levelLabel, result.bestStreakLabel, result.pointsLabel, result.timeBonusLabel,
                result.bonusLabel, result.levelBonusLabel, result.totalLabel};
        for (int i = 0; i < labels.length; i++) assertEquals(values[i] + "", labels[i].getString());
        assertEquals(1, GameState.level);
        // One solved route at level 1 gives the 121 worked out in GameBoardTest.
        assertEquals(121, GameState.totalScore);
    }

    @Test
    public void wrongTraceMissesSolvedRoutesLevelUpAndTheTimerTapEndsTheGame() throws Exception {
        RouteGameLayer play = startGame();
        CCLabel countdown = field(play, "countdownLabel");
        CCLabel levelUp = field(play, "levelUpLabel");

        // A wrong trace of full length: "Miss!", and the next route is still previewed and traceable.
        watchPreview(play);
        // The third cell is chosen next to the second and apart from the first two and from the
        // real third cell. The trace is therefore adjacent and full length, yet wrong. Of the
        // cells that qualify, the last one in scan order is kept.
        GridCell[] wrong = {play.route.cells[0], play.route.cells[1], new GridCell()};
        for (short x = 0; x < 3; x++) {
            for (short y = 0; y < 3; y++) {
                if (Math.abs(x - wrong[1].x) <= 1 && Math.abs(y - wrong[1].y) <= 1 && !at(wrong[0], x, y)
                        && !at(wrong[1], x, y) && !at(play.route.cells[2], x, y)) wrong[2].setPosition(x, y);
            }
        }
        trace(play, wrong, 3);
        assertEquals("Miss!", countdown.getString());
        assertTrue(countdown.getVisible());

        // Three correct routes follow the miss: the first shows Ok!, and the next two show 2
        // Combo!!! and 3 Combo!!!.
        for (int solved = 0; solved < 3; solved++) {
            assertEquals(3, watchPreview(play).size());
            trace(play, play.route.cells, 3);
            assertEquals(solved == 0 ? "Ok!" : (solved + 1) + " Combo!!!", countdown.getString());
        }
        // The third route solved in level 1 levels up. The label is still visible 30 frames later,
        // and the next route has 4 cells.
        assertEquals(2, GameState.level);
        assertEquals("Level Up", levelUp.getString());
        frames(30);
        assertTrue(levelUp.getVisible());
        assertEquals(4, watchPreview(play).size());

        // The last route of level 7 solved: level 8 brings the 4x3 grid and a 10-cell route.
        GameState.level = 7;
        play.route.moves = 3;
        trace(play, play.route.cells, 4);
        assertEquals(8, GameState.level);
        assertEquals("New Matrix!!", levelUp.getString());
        List<GridCell> route = watchPreview(play);
        assertEquals(10, route.size());
        assertEquals(4, GameState.gridRows);
        assertEquals(3, GameState.gridCols);
        // Row index 3 exists only on the new 4-row grid, so a route that uses it was generated on
        // the grown grid.
        boolean fourthRow = false;
        for (GridCell c : route) fourthRow |= c.x == 3;
        assertTrue(fourthRow);

        // Tapping the timer leaves for the score screen.
        touch(MotionEvent.ACTION_DOWN, ((CCSprite) field(play, "timerBackground")).getPosition());
        assertEquals(53, GameState.phase);
        frames(1);
        assertTrue(layer() instanceof ScoreLayer);
    }

    private static boolean at(GridCell c, short x, short y) {
        return c.x == x && c.y == y;
    }

    /**
     * Starts the game without the menu, taps past the intro and waits out the countdown.
     */
    private RouteGameLayer startGame() throws Exception {
        starterActivity game = Robolectric.buildActivity(starterActivity.class).setup().get();
        view = findSurface(game.getWindow().getDecorView());
        frames(1);
        touch(MotionEvent.ACTION_DOWN, CGPoint.make(100, 100));
        touch(MotionEvent.ACTION_UP, CGPoint.make(100, 100));
        frames(1);
        RouteGameLayer play = (RouteGameLayer) layer();
        while (GameState.phase == 2) frames(1);
        return play;
    }

    /** Advances frames until the preview ends and returns the cells in the order they were marked 102. */
    private List<GridCell> watchPreview(RouteGameLayer play) throws Exception {
        List<GridCell> marked = new ArrayList<>();
        // Runs at least one frame and checks after each. Cells are ordered by the frame in which
        // they first show 102. The order is exact only if each frame marks at most one new cell,
        // since ties fall in row-then-column order.
        do {
            frames(1);
            for (short x = 0; x < GameState.gridRows; x++) {
                for (short y = 0; y < GameState.gridCols; y++) {
                    if (RouteGameLayer.cellStates[x][y] != 102) continue;
                    boolean known = false;
                    for (GridCell c : marked) known |= c.x == x && c.y == y;
                    if (known) continue;
                    GridCell c = new GridCell();
                    c.setPosition(x, y);
                    marked.add(c);
                }
            }
        } while (!(play.tracing && !play.pathAnimating));
        return marked;
    }

    /** Drags a finger over the given cells in order and lifts it, then lets one frame pass. */
    private void trace(RouteGameLayer play, GridCell[] cells, int count) throws Exception {
        // nodePositions holds each cell's point in the engine's coordinates, indexed [x][y] like
        // GridCell.
        CGPoint[][] nodes = field(play, "nodePositions");
        for (int i = 0; i < count; i++) {
            // The first cell gets a touch-down and every later cell a move, as a finger dragging
            // across the grid would.
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, nodes[cells[i].x][cells[i].y]);
        }
        // Lifting at the last traced cell ends the trace; count may be less than cells.length.
        touch(MotionEvent.ACTION_UP, nodes[cells[count - 1].x][cells[count - 1].y]);
        frames(1);
    }

    private void touch(int action, CGPoint gl) {
        // cocos2d counts y from the bottom, while Android views count it from the top, so y is
        // flipped using the view's height.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, gl.x, view.getHeight() - gl.y, 0));
    }

    /** One frame is 16 ms on the main looper; a route being made on its thread is waited for. */
    private static void frames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            // After each 16 ms step, a RouteGameLayer whose running flag is set gets up to about 2
            // s of real time to clear it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            CCNode layer = layer();
            for (int w = 0; w < 2000 && layer instanceof RouteGameLayer && ((RouteGameLayer) layer).running; w++) {
                Thread.sleep(1);
            }
        }
    }

    private static CCNode layer() {
        // Walks down first children from the running scene to the first CCLayer; a scene with no
        // layer on that path fails here.
        CCNode node = CCDirector.sharedDirector().getRunningScene();
        while (!(node instanceof org.cocos2d.layers.CCLayer)) node = node.getChildren().get(0);
        return node;
    }

    /**
     * Only direct children are scanned, so nested labels are not collected.
     */
    private static List<String> labels(CCNode node) {
        List<String> texts = new ArrayList<>();
        for (CCNode child : node.getChildren()) {
            if (child instanceof CCLabel) texts.add(((CCLabel) child).getString());
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field inherited from a
        // superclass throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private static CCGLSurfaceView findSurface(View v) {
        // Depth-first search of the view tree; returns null when no surface exists.
        if (v instanceof CCGLSurfaceView) return (CCGLSurfaceView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CCGLSurfaceView found = findSurface(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Button findButton(View v, String text) {
        // contentEquals compares against the button's CharSequence text, which need not be a
        // String.
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
