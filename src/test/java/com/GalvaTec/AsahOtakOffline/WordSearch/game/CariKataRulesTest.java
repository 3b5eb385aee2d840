/*
 * Checks the word search rules without playing through the UI. Word placement is run many times by
 * calling GameActivity's private reset and place methods through reflection and reading its board
 * and placed-word set. Kata equality is checked for reversed, contained and containing words,
 * including after a Parcel round trip. CariKataLayout's touch handling is checked by turning drags
 * into the list of cell indexes handed to its listener.
 */
package com.GalvaTec.AsahOtakOffline.WordSearch.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.GalvaTec.AsahOtakOffline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import unnamed.Direction;
import unnamed.PrefsHelper;

/** The rules Cari Kata rests on: where words go, which words count as one, which cells a drag covers. */
@RunWith(RobolectricTestRunner.class)
public class CariKataRulesTest {

    /**
     * The Robolectric application context, used to build Katas and to write preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @SuppressWarnings("unchecked")
    public void placedWordsStayInsideTheGridAndAgreeOnCrossingsInEveryDirection() throws Exception {
        Intent intent = new Intent(context, GameActivity.class).putExtra("Kategory", "HEWAN").putExtra("Level", 1);
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // Waits until the activity's own loading has posted a visible board, so its setup has
        // finished before the test resets and refills the board.
        CariKataTest.waitForBoard(game);
        Method reset = GameActivity.class.getDeclaredMethod("resetBoard");
        Method place = GameActivity.class.getDeclaredMethod("placeAllWords");
        Field boardField = GameActivity.class.getDeclaredField("board");
        Field placedField = GameActivity.class.getDeclaredField("placedKatas");
        // All four reflective handles point at private members, so each must be made accessible
        // before use.
        for (Object o : new java.lang.reflect.AccessibleObject[]{reset, place, boardField, placedField}) {
            ((java.lang.reflect.AccessibleObject) o).setAccessible(true);
        }

        Set<Direction> seen = EnumSet.noneOf(Direction.class);
        // Deals up to 200 boards and stops early once all eight directions have been seen. The
        // assertion after the loop fails if any direction never appeared.
        for (int round = 0; round < 200 && seen.size() < 8; round++) {
            reset.invoke(game);
            place.invoke(game);
            char[][] board = (char[][]) boardField.get(game);
            Set<Kata> placed = (Set<Kata>) placedField.get(game);
            // Every dealt board must place at least six words.
            assertTrue(placed.size() >= 6);
            for (Kata kata : placed) {
                Direction d = kata.getDirection();
                seen.add(d);
                int r = kata.getRow();
                int c = kata.getColumn();
                // Walks the word one cell per letter. North or south changes the row and west or
                // east changes the column, and diagonals do both; for example, a north-east word
                // starting at row 2, column 3 next reaches row 1, column 4.
                for (char ch : kata.getWord().toCharArray()) {
                    // Every letter must fall inside the 10 by 10 board; the message names the word
                    // and direction that broke out.
                    assertTrue(kata.getWord() + " " + d, r >= 0 && r < 10 && c >= 0 && c < 10);
                    // a crossing cell holds the letter of every word through it
                    assertEquals(kata.getWord(), ch, board[r][c]);
                    r += d.isNorth() ? -1 : d.isSouth() ? 1 : 0;
                    c += d.isWest() ? -1 : d.isEast() ? 1 : 0;
                }
            }
        }
        assertEquals(EnumSet.allOf(Direction.class), seen);
    }

    @Test
    public void aWordEqualsItsReverseAndTheWordsItContainsAlsoWhenRestored() {
        Kata kopi = new Kata("KOPI", 0, 0, Direction.EAST, context);
        // Position and direction play no part in equality. Words are equal when one, forwards or
        // reversed, contains the other: "IPOK" reversed is "KOPI", "KOPIKO" contains "KOPI", and
        // "POK" reversed is "KOP", which sits inside "KOPI".
        assertTrue(kopi.equals(new Kata("IPOK", 5, 5, Direction.SOUTH, context)));
        assertTrue(kopi.equals(new Kata("OPI", 3, 1, Direction.WEST, context)));
        assertTrue(kopi.equals(new Kata("KOPIKO", 3, 1, Direction.WEST, context)));
        assertTrue(kopi.equals(new Kata("POK", 3, 1, Direction.NORTH, context)));
        assertFalse(kopi.equals(new Kata("GULA", 0, 0, Direction.EAST, context)));

        // a Kata read back from saved state has no context
        Parcel parcel = Parcel.obtain();
        kopi.writeToParcel(parcel, 0);
        // The Parcel must be rewound after writing, or the reader would start at its end.
        parcel.setDataPosition(0);
        Kata restored = Kata.CREATOR.createFromParcel(parcel);
        assertTrue(restored.equals(new Kata("IPOK", 5, 5, Direction.SOUTH, context)));
        // Comparing against a Kata with a null context must work as well, since the restored one
        // has none.
        assertTrue(restored.equals(new Kata("OPI", 3, 1, Direction.WEST, null)));
        assertFalse(restored.equals(new Kata("GULA", 0, 0, Direction.EAST, null)));
        // Equality is checked in both directions between the original and the restored Kata.
        assertTrue(restored.equals(kopi) && kopi.equals(restored));
    }

    private static void touch(View view, int action, int col, int row) {
        // The cell size assumes seven columns, and the touch lands at the centre of the cell. With
        // a width of 700, column 2 gives x = 250.
        float size = view.getWidth() / 7f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (col + 0.5f) * size, (row + 0.5f) * size, 0));
    }

    /** Drags through the given (col, row) points and returns what the listener was handed. */
    private static List<Integer> drag(CariKataLayout board, int... points) {
        // Records every list the listener receives. The helper returns the first list, or null if
        // the listener was never called.
        final List<List<Integer>> got = new ArrayList<>();
        board.setOnWordHighlightedListener(new CariKataLayout.OnWordHighlightedListener() {
            @Override
            public void onWordHighlighted(List<Integer> word) {
                got.add(word);
            }
        });
        touch(board, MotionEvent.ACTION_DOWN, points[0], points[1]);
        // After the DOWN point, every pair but the last is sent as MOVE and the last as UP; (0,0,
        // 2,0, 3,0) gives DOWN at (0,0), MOVE at (2,0), UP at (3,0).
        for (int i = 2; i < points.length; i += 2) {
            touch(board, i + 2 < points.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, points[i], points[i + 1]);
        }
        return got.isEmpty() ? null : got.get(0);
    }

    @Test
    public void aStraightDragGivesItsCellsInDragOrder() {
        // Stored before the layout is built; the column count check below confirms that the layout
        // picked up seven.
        PrefsHelper.putString(context, context.getString(R.string.pref_key_grid_size), "7");
        CariKataLayout board = new CariKataLayout(context, null);
        // 700 px across seven cells makes each cell 100 px.
        board.layout(0, 0, 700, 700);
        assertEquals(7, board.getNumColumns());

        // Cells are numbered row * 7 + column, and the list runs from where the drag started. A
        // horizontal drag from (0,0) to (3,0) covers cells 0 to 3.
        assertEquals(Arrays.asList(0, 1, 2, 3), drag(board, 0, 0, 2, 0, 3, 0));
        // From (3,3), which is cell 24, up and left to (0,0): 24, 16, 8, 0.
        assertEquals(Arrays.asList(24, 16, 8, 0), drag(board, 3, 3, 0, 0));
        // From (0,6), which is cell 42, up and right to (2,4), which is cell 30, stepping by -6.
        assertEquals(Arrays.asList(42, 36, 30), drag(board, 0, 6, 2, 4));
        assertEquals(Arrays.asList(13, 20, 27), drag(board, 6, 1, 6, 3));
        // leaving the line keeps the last cell on it
        assertEquals(Arrays.asList(0, 8, 16), drag(board, 0, 0, 2, 2, 5, 3));
        // a drag off the grid stops at its edge
        assertEquals(Arrays.asList(4, 5, 6), drag(board, 4, 0, 9, 0));

        // A disabled board never calls the listener, so the helper returns null.
        board.setEnabled(false);
        assertEquals(null, drag(board, 0, 0, 3, 0));
    }
}
