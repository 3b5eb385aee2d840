/*
 * Drives the 2048 activity, which draws everything on one custom view. Swipes and button taps are
 * touch events sent to that view, and buttons are located from each TextWidget's x, y and size.
 * Board positions are set directly by writing GameBoard2's private tiles array, indexed [x][y],
 * from grids of levels written [y][x], where -1 is empty. The assertions pair level 0 with a 2 and
 * level 1 with a 4. frame() draws the view once into a throwaway bitmap, and the tests draw before
 * reading values such as the score.
 */
package com.GalvaTec.AsahOtakOffline.puzzle2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.GalvaTec.AsahOtakOffline.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.GameBoard2;
import unnamed.ScoreStore;
import unnamed.TextWidget;
import unnamed.Tile;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Game2048Test {

    private MainGame game;
    private View view;

    private void openGame() {
        open(new Intent(RuntimeEnvironment.getApplication(), MainGame.class));
    }

    private void open(Intent intent) {
        game = Robolectric.buildActivity(MainGame.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of the content frame is the game's view.
        view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        frame();
    }

    @Test
    public void swipesByTouchMoveAndMergeTilesAndScoreIsTheSum() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        menu.getWindow().getDecorView().findViewsWithText(found, "2048", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        open(shadowOf(menu).getNextStartedActivity());
        // A new game opens with one tile.
        assertEquals(1, count(game.board));

        // Row 0: 2 2 _ _ , a left swipe merges them into a 4 at the left edge and adds a tile.
        set(game.board, new int[][]{{0, 0, -1, -1}, {-1, -1, -1, -1}, {-1, -1, -1, -1}, {-1, -1, -1, -1}});
        // From 80% to 20% of the width at mid-height: a left swipe.
        swipe(0.8f, 0.5f, 0.2f, 0.5f);
        assertEquals(1, tiles(game.board)[0][0].level);
        assertEquals(2, count(game.board));
        frame();
        assertEquals(game.board.computeScore(), game.score);
        // computeScore sums the tile values. The board holds the merged 4 plus one new tile, which
        // is a 2 (score 6) or a 4 (score 8).
        assertTrue(game.score == 6 || game.score == 8);

        // Column 0: 4 _ _ 4 , a down swipe merges them at the bottom.
        set(game.board, new int[][]{{1, -1, -1, -1}, {-1, -1, -1, -1}, {-1, -1, -1, -1}, {1, -1, -1, -1}});
        // From 30% to 80% of the height: a down swipe.
        swipe(0.5f, 0.3f, 0.5f, 0.8f);
        // tiles[0][3] is column 0, bottom row.
        assertEquals(2, tiles(game.board)[0][3].level);
        assertEquals(2, count(game.board));

        // The clock runs while playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        frame();
        // 1.5 s of looper time must move the game clock by at least a second.
        assertTrue(game.clock.get(Calendar.SECOND) >= 1);
    }

    @Test
    public void menuRatesHelpsSharesAndExits() {
        openGame();
        tap(game.menuButton);
        assertEquals(game.STATE_MENU, game.state);

        tap(game.rateButton);
        Intent rate = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate intent opens the store page for the app's package.
        assertEquals("market://details?id=com.GalvaTec.AsahOtakOffline", rate.getDataString());

        tap(game.shareButton);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.GalvaTec.AsahOtakOffline.fileprovider", uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Sharing writes a non-empty screenshot.png in the cache directory and sends it through
        // the file provider with read permission. The game stays in the menu afterwards.
        assertTrue(new java.io.File(game.getCacheDir(), "screenshot.png").length() > 0);
        assertEquals(game.STATE_MENU, game.state);

        tap(game.howToPlayButton);
        assertEquals(game.STATE_HELP, game.state);
        frame();
        // Back from help returns to play, and back from play opens the menu.
        game.onBackPressed();
        assertEquals(game.STATE_PLAYING, game.state);
        game.onBackPressed();
        assertEquals(game.STATE_MENU, game.state);

        tap(game.exitButton);
        assertTrue(game.isFinishing());
    }

    @Test
    public void rateWithoutAStoreShowsTheToast() {
        openGame();
        // With activity checking on, startActivity throws when no activity resolves the intent,
        // which is the case the toast covers.
        shadowOf(game.getApplication()).checkActivities(true);
        // The state is set directly so the menu's rate button takes the tap without opening the
        // menu first.
        game.state = game.STATE_MENU;
        tap(game.rateButton);
        assertEquals("Check your internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restartAsksThenClearsBoardAndClock() {
        openGame();
        set(game.board, new int[][]{{0, 1, 2, 3}, {-1, -1, -1, -1}, {-1, -1, -1, -1}, {-1, -1, -1, -1}});
        // Puts 42 s on the clock so the restart can be seen to clear it.
        game.clock.add(Calendar.SECOND, 42);
        tap(game.restartButton);
        assertEquals(game.STATE_CONFIRM, game.state);
        frame();
        // "No" returns to play with all four tiles left in place.
        tap(game.noButton);
        assertEquals(game.STATE_PLAYING, game.state);
        assertEquals(4, count(game.board));

        tap(game.restartButton);
        tap(game.yesButton);
        assertEquals(game.STATE_PLAYING, game.state);
        // "Yes" deals a fresh board of one tile and resets the clock.
        assertEquals(1, count(game.board));
        assertEquals(0, game.clock.get(Calendar.SECOND));
    }

    @Test
    public void fullBoardWithNoMoveEndsTheGameAndKeepsTheBetterRecord() {
        openGame();
        // The last swipe merges the two 16s and fills the only empty cell: the board is stuck.
        set(game.board, new int[][]{{3, 3, 5, 6}, {5, 6, 7, 8}, {6, 7, 8, 2}, {7, 8, 2, 3}});
        frame();
        // The score before the final swipe, so the assertions below can show that the merge raised
        // it.
        int before = game.score;
        swipe(0.8f, 0.5f, 0.2f, 0.5f);
        assertEquals(game.STATE_OVER, game.state);
        assertFalse(game.won);
        int last = game.board.computeScore();
        assertTrue(last > before);
        assertEquals(last, game.score);
        frame();

        tap(game.gameOverRestartButton);
        assertEquals(game.STATE_PLAYING, game.state);
        // Restarting after game over keeps the finished game's score as the best record.
        assertEquals(last, game.bestRecord.score);

        // A lower score leaves the record as it is.
        set(game.board, new int[][]{{0, 1, 0, 1}, {1, 0, 1, 0}, {0, 1, 0, 1}, {1, 0, 1, 0}});
        frame();
        assertEquals(48, game.score);
        // The swipe cannot move anything, so the game is over.
        swipe(0.5f, 0.3f, 0.5f, 0.8f);
        assertEquals(game.STATE_OVER, game.state);
        // 48 is below the record, so both the saved and the in-memory best still hold the earlier
        // score.
        assertEquals(last, new ScoreStore(game).loadScore().score);
        assertEquals(last, game.bestRecord.score);
    }

    @Test
    public void mergingIntoTheLastLevelWins() {
        openGame();
        set(game.board, new int[][]{{9, 9, -1, -1}, {-1, -1, -1, -1}, {-1, -1, -1, -1}, {-1, -1, -1, -1}});
        swipe(0.8f, 0.5f, 0.2f, 0.5f);
        assertEquals(10, tiles(game.board)[0][0].level);
        assertEquals(game.STATE_OVER, game.state);
        assertTrue(game.won);
        assertEquals(game.board.computeScore(), new ScoreStore(game).loadScore().score);
    }

    @Test
    public void slideMergesEachTileOnceInAllFourDirections() {
        openGame();
        GameBoard2 b = game.board;
        // Row 0 is four 2s and row 1 is 4, 4, 8. A slide must merge each tile at most once, giving
        // 4 4 and 8 8, not 8 or 16.
        int[][] rows = {{0, 0, 0, 0}, {1, 1, 2, -1}, {-1, -1, -1, -1}, {-1, -1, -1, -1}};
        set(b, rows);
        assertFalse(b.slide(0));
        assertLine(b, true, 0, 1, 1, -1, -1);
        assertLine(b, true, 1, 2, 2, -1, -1);

        set(b, rows);
        // Direction 1 packs the same rows against the right edge.
        b.slide(1);
        assertLine(b, true, 0, -1, -1, 1, 1);
        assertLine(b, true, 1, -1, -1, 2, 2);

        // The same lines placed down columns, so directions 2 and 3 can be checked toward the top
        // and the bottom.
        int[][] columns = transpose(rows);
        set(b, columns);
        b.slide(2);
        assertLine(b, false, 0, 1, 1, -1, -1);
        assertLine(b, false, 1, 2, 2, -1, -1);

        set(b, columns);
        b.slide(3);
        assertLine(b, false, 0, -1, -1, 1, 1);
        assertLine(b, false, 1, -1, -1, 2, 2);
        // Four merged tiles plus the one tile the slide adds.
        assertEquals(5, count(b));

        set(b, new int[][]{{0, 1, 0, 1}, {1, 0, 1, 0}, {0, 1, 0, 1}, {1, 0, 1, 0}});
        // A full checkerboard has no empty cell and no move.
        assertFalse(b.hasEmptyCell());
        assertFalse(b.canMove());
        set(b, new int[][]{{0, 1, 0, 1}, {1, 0, 1, 0}, {0, 1, 0, 1}, {1, 0, 1, 1}});
        // Changing the last cell to a 4 next to another 4 makes a merge, and so a move, possible.
        assertTrue(b.canMove());
    }

    // ---- helpers ----

    private void frame() {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void touch(int action, float x, float y) {
        // Event times are left at 0. The event is recycled once the view has handled it.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    private void swipe(float fx0, float fy0, float fx1, float fy1) {
        float w = view.getWidth(), h = view.getHeight();
        touch(MotionEvent.ACTION_DOWN, fx0 * w, fy0 * h);
        // Down, a move to the midpoint, then up, giving the view a drag to read as a swipe.
        touch(MotionEvent.ACTION_MOVE, (fx0 + fx1) / 2 * w, (fy0 + fy1) / 2 * h);
        touch(MotionEvent.ACTION_UP, fx1 * w, fy1 * h);
    }

    private void tap(TextWidget button) {
        // Taps the centre of the button's bounds; x and y are the button's position on the game
        // view.
        float x = button.x + button.getWidth() / 2f, y = button.y + button.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private static Tile[][] tiles(GameBoard2 b) {
        try {
            Field f = GameBoard2.class.getDeclaredField("tiles");
            f.setAccessible(true);
            return (Tile[][]) f.get(b);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** levels[y][x], -1 = empty. */
    private void set(GameBoard2 b, int[][] levels) {
        // Copies the [y][x] grid into tiles[x][y], putting null where the level is negative.
        Tile[][] t = tiles(b);
        for (int y = 0; y < b.rows; y++)
            for (int x = 0; x < b.columns; x++)
                t[x][y] = levels[y][x] < 0 ? null : new Tile(levels[y][x], 50, 50, game);
    }

    private static int[][] transpose(int[][] m) {
        // Swaps rows and columns, so a 2 by 4 input gives a 4 by 2 output.
        int[][] out = new int[m[0].length][m.length];
        for (int y = 0; y < m.length; y++)
            for (int x = 0; x < m[0].length; x++)
                out[x][y] = m[y][x];
        return out;
    }

    private static int count(GameBoard2 b) {
        int n = 0;
        // Counts the occupied cells through the board's own isEmpty.
        for (int x = 0; x < b.columns; x++)
            for (int y = 0; y < b.rows; y++)
                if (!b.isEmpty(x, y)) n++;
        return n;
    }

    /** Levels along row (or column) i; -1 = empty, or the one tile the slide added. */
    private static void assertLine(GameBoard2 b, boolean row, int i, int... levels) {
        // For a row, position j is tiles[j][i]; for a column, it is tiles[i][j].
        for (int j = 0; j < levels.length; j++) {
            Tile t = row ? tiles(b)[j][i] : tiles(b)[i][j];
            // A -1 position may be empty or hold the tile the slide added, which can be level 0 or
            // 1, so either is accepted.
            if (levels[j] < 0) assertTrue(t == null || t.level <= 1);
            else assertEquals(levels[j], t.level);
        }
    }
}
