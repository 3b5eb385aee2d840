/*
 * Robolectric tests for the number-puzzle part: they walk from the main menu through the level
 * list into a puzzle, type on the on-screen keyboard and read each equation row back as text, then
 * check stored progress and which levels unlock. Helpers find views by resource name, press keys
 * by label, and render a row with symbol cells as their tag in brackets and other cells as their
 * text. Other tests call RowChecker and PuzzleLevels directly, and play levels 53 and 60 to the
 * end.
 */
package com.GalvaTec.AsahOtakOffline.HitungAngka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GalvaTec.AsahOtakOffline.MainMenuActivity;
import com.GalvaTec.AsahOtakOffline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.GuessBoard;
import unnamed.PuzzleLevels;
import unnamed.RowChecker;

@RunWith(RobolectricTestRunner.class)
public class HitungAngkaTest {

    @Before
    public void sounds() {
        // Robolectric's MediaPlayer needs media info for each data source; this gives every sound
        // a 100 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static TextView view(Activity a, String name) {
        // Ids such as var2x0 or level19 are built from numbers in the tests, so they are looked up
        // by name at run time.
        return (TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static void press(Activity a, String digits) {
        // Each digit clicks every key labelled with it, across all keyboard lines; a digit with no
        // key does nothing.
        for (char d : digits.toCharArray()) {
            ViewGroup keyboard = (ViewGroup) a.findViewById(R.id.keyboard);
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                ViewGroup line = (ViewGroup) keyboard.getChildAt(i);
                for (int j = 0; j < line.getChildCount(); j++) {
                    TextView key = (TextView) line.getChildAt(j);
                    if (key.getText().toString().equals(String.valueOf(d))) key.performClick();
                }
            }
        }
    }

    private static String row(Activity a, int r) {
        StringBuilder sb = new StringBuilder();
        // All cells of row r share a parent with var<r>x0, so that cell's parent is the row's
        // line.
        ViewGroup line = (ViewGroup) view(a, "var" + r + "x0").getParent();
        for (int i = 0; i < line.getChildCount(); i++) {
            View v = line.getChildAt(i);
            // Hidden cells are skipped, so a row shows only the cells its level uses.
            if (v.getVisibility() != View.VISIBLE) continue;
            // A tagged view prints as its tag in brackets, others as their text, giving rows like
            // "[k] + [k] = 4".
            sb.append(v.getTag() != null ? "[" + v.getTag() + "]" : ((TextView) v).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    private static PuzzleActivity puzzle(Intent intent) {
        return Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
    }

    @Test
    public void menuLevelOneSolvedShowsProgress() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.playHitungAngka(null);
        // The menu only starts the next activity; its intent is taken from the shadow and started
        // by hand.
        Intent toLevels = shadowOf(menu).getNextStartedActivity();
        ActivityController<LevelMenuActivity> levels = Robolectric.buildActivity(LevelMenuActivity.class, toLevels).setup();
        assertTrue(view(levels.get(), "level1").isEnabled());
        // With no progress stored, only level 1 is open.
        assertFalse(view(levels.get(), "level2").isEnabled());

        view(levels.get(), "level1").performClick();
        PuzzleActivity game = puzzle(shadowOf(levels.get()).getNextStartedActivity());
        assertEquals("[k] + [k] = 4", row(game, 2));
        assertEquals("[o] + [o] = 6", row(game, 3));
        assertEquals("[k] + [o] = [q]", row(game, 4));

        press(game, "7");                                      // wrong value for k
        // The first typed digit lands in k's cell of row 4.
        assertEquals("7", view(game, "var4x0").getText().toString());
        press(game, "3");                                      // still typing k: "73"
        view(game, "var2x1").performClick();                   // a filled k clears every k
        assertEquals("", view(game, "var2x0").getText().toString());
        assertEquals("", view(game, "var4x0").getText().toString());
        view(game, "var3x0").performClick();                   // empty cell: error, nothing changes
        press(game, "23");
        // With k cleared, "2" fills k and "3" moves on to o; k=2 and o=3 solve rows 2 and 3, so
        // o's cell in row 4 reads 3.
        assertEquals("3", view(game, "var4x1").getText().toString());
        assertFalse(game.isFinishing());
        press(game, "5");
        // 5 is q = 2 + 3, the last row, so the puzzle finishes and starts level 2.
        assertTrue(game.isFinishing());
        assertEquals(2, shadowOf(game).getNextStartedActivity().getIntExtra(PuzzleActivity.EXTRA_LEVEL, 0));

        // Solving records level1 as true and a solved count in the LVL preferences.
        SharedPreferences lvl = game.getSharedPreferences("LVL", Context.MODE_PRIVATE);
        assertTrue(lvl.getBoolean("level1", false));
        assertEquals(1, lvl.getInt("LEVEL_COUNT", 0));
        // Bringing the menu back to the front makes it show the new progress: level 1 in the
        // correct colour, and the open range reaching level 4, three past the one solved.
        levels.pause().stop().restart().start().resume();
        TextView level1 = view(levels.get(), "level1");
        assertEquals(ContextCompat.getColor(game, R.color.correct_text), level1.getCurrentTextColor());
        assertTrue(view(levels.get(), "level4").isEnabled());
        assertFalse(view(levels.get(), "level5").isEnabled());
    }

    @Test
    public void pagesUnlockThreePastTheProgress() {
        // Marks levels 1 to 16 solved, with a count of 16, before the menu is built.
        SharedPreferences.Editor lvl = RuntimeEnvironment.getApplication().getSharedPreferences("LVL", Context.MODE_PRIVATE).edit();
        for (int n = 1; n <= 16; n++) lvl.putBoolean("level" + n, true);
        lvl.putInt("LEVEL_COUNT", 16).commit();
        LevelMenuActivity levels = Robolectric.buildActivity(LevelMenuActivity.class).setup().get();
        int correct = ContextCompat.getColor(levels, R.color.correct_text);
        assertEquals(correct, view(levels, "level16").getCurrentTextColor());
        // With 16 solved, levels up to 19 open in the normal colour and 20 stays locked.
        assertTrue(view(levels, "level19").isEnabled());
        assertEquals(ContextCompat.getColor(levels, R.color.normal_text), view(levels, "level19").getCurrentTextColor());
        assertFalse(view(levels, "level20").isEnabled());
        ((ViewPager) levels.findViewById(R.id.hitung_pager)).setCurrentItem(3);
        // On page index 3 of the pager, level 49 is still locked.
        assertFalse(view(levels, "level49").isEnabled());
    }

    @Test
    public void rowCheckerTellsWrongAndRightRows() {
        // Only the cells array is used here; the board is built with null arguments.
        GuessBoard board = new GuessBoard(null, 2, 4, null);
        RowChecker checker = new RowChecker();
        // Row 2 expects 2,2 and row 4 expects 2,3,5.
        checker.setRow(1, 2, new String[]{"2", "2"});
        checker.setRow(1, 4, new String[]{"2", "3", "5"});
        // Row 2 holds 2,3 against 2,2 and fails; row 4 matches and passes despite its empty
        // trailing cells.
        board.cells[2] = new String[]{"2", "3", "", "", "", ""};
        board.cells[4] = new String[]{"2", "3", "5", "", "", ""};
        assertFalse(checker.checkRow2(board));
        assertTrue(checker.checkRow4(board));
    }

    @Test
    public void everyRowNamesOneSymbolForEachOperand() {
        // For all 60 levels, every row from first to last must have as many symbols as operands.
        for (int level = 1; level <= 60; level++) {
            PuzzleLevels levels = new PuzzleLevels(level);
            for (int i = 0; i <= levels.getLastRow() - levels.getFirstRow(); i++) {
                assertEquals("level " + level + " row " + i, levels.getOperands(i).length, levels.getSymbols(i).length);
            }
        }
    }

    @Test
    public void fiveRowLevelLaysOutAndSolvesAndLastLevelEnds() {
        // Level 53 has five rows and a successor; 60 is the last level.
        for (int level : new int[]{53, 60}) {
            PuzzleLevels levels = new PuzzleLevels(level);
            PuzzleActivity game = puzzle(new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class)
                    .putExtra(PuzzleActivity.EXTRA_LEVEL, level));
            if (level == 53) assertEquals("[rg] \u00D7 [o] \u00F7 [ok] \u00F7 [k] = [q]", row(game, 5));
            for (int i = 0; i <= levels.getLastRow() - levels.getFirstRow(); i++) {
                assertFalse(game.isFinishing());
                // Typing each row's result in order solves the level; the game must stay open
                // until the last row is typed.
                press(game, levels.getResult(i));
            }
            assertTrue(game.isFinishing());
            Intent next = shadowOf(game).getNextStartedActivity();
            // After 53 the next puzzle is 54; after 60 no activity is started.
            if (level == 53) assertEquals(54, next.getIntExtra(PuzzleActivity.EXTRA_LEVEL, 0));
            else assertNull(next);                             // after 60, back to the level menu
        }
    }
}
