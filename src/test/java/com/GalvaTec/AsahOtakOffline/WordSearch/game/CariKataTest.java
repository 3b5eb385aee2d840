/*
 * Plays the word search end to end. startGame goes from the main menu through the level and
 * category menu to GameActivity and waits for the board that is loaded in the background. Helpers
 * read the word list adapter and the shown entries, work out where a word ends, send three-event
 * drags, and draw views into bitmaps. The first test finds every word, forwards and backwards,
 * with the activity recreated from a parcelled Bundle halfway through. It then waits for the new
 * board and checks the exit dialog. The second test checks the hard level with a random category.
 * Native graphics mode and a fixed screen size let the drawn board be compared pixel for pixel.
 */
package com.GalvaTec.AsahOtakOffline.WordSearch.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.GalvaTec.AsahOtakOffline.MainMenuActivity;
import com.GalvaTec.AsahOtakOffline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Direction;
import unnamed.WordListLoader;

/** Cari Kata as a player meets it: the menu, the board, finding words by dragging, a new board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class CariKataTest {

    @Before
    public void sound() {
        // Gives every MediaPlayer data source a 100 ms duration and no preparation delay, so game
        // sounds can be prepared without real media.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The main menu's Cari Kata button, then the given level and category, then play. */
    static ActivityController<GameActivity> startGame(int levelId, int categoryId) {
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Finds the menu button by its visible label and clicks the first match.
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.cari_kata), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Builds the level and category menu from the intent that the button click started.
        Activity menu = Robolectric.buildActivity(MenuCariKataActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        menu.findViewById(levelId).performClick();
        menu.findViewById(categoryId).performClick();
        menu.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, play).setup();
        waitForBoard(game.get());
        return game;
    }

    /** Words are loaded on a worker thread that posts the board back. */
    static void waitForBoard(Activity game) {
        View board = game.findViewById(R.id.game_board);
        // Up to 500 passes, each sleeping 10 ms and then running whatever the main looper has
        // queued. If the board is still hidden after that, the assertion fails.
        for (int i = 0; i < 500 && board.getVisibility() != View.VISIBLE; i++) {
            SystemClock.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, board.getVisibility());
    }

    static List<Kata> listedWords(Activity game) {
        // The adapter's items are the Kata objects, so the list's words can be read directly from
        // it.
        ListAdapter adapter = ((GridView) game.findViewById(R.id.grd_word_list)).getAdapter();
        List<Kata> katas = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            katas.add((Kata) adapter.getItem(i));
        }
        return katas;
    }

    /** The list entries as shown, a found one ending in " *". */
    static List<String> shownWords(Activity game) {
        GridView grid = game.findViewById(R.id.grd_word_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each entry's view is built fresh, with no view to recycle, so its text and paint
            // flags reflect the current state.
            TextView item = (TextView) grid.getAdapter().getView(i, null, grid);
            // The strike-through paint flag is what marks a word as found.
            boolean struck = (item.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
            shown.add(item.getText() + (struck ? " *" : ""));
        }
        return shown;
    }

    /**
     * The end cell is the start moved length - 1 steps in the word's direction. A 4-letter
     * south-east word at row 1, column 2 ends at row 4, column 5, which is cell 33 on a 7-wide
     * board.
     */
    static int endCell(Kata kata, int columns) {
        Direction d = kata.getDirection();
        int steps = kata.getWord().length() - 1;
        int row = kata.getRow() + (d.isNorth() ? -steps : d.isSouth() ? steps : 0);
        int col = kata.getColumn() + (d.isWest() ? -steps : d.isEast() ? steps : 0);
        return row * columns + col;
    }

    /** A finger drag over the board from one cell's centre to another's. */
    static void drag(CariKataLayout board, int from, int to) {
        // Cell width and height come from the board's measured size, so the same drag works on 7
        // and 10 grids.
        float cw = (float) board.getWidth() / board.getNumColumns();
        float ch = (float) board.getHeight() / board.getNumRows();
        int n = board.getNumColumns();
        // Cell indexes are turned into (column, row); with n = 7, cell 23 gives (2, 3). The end
        // point is repeated so that UP lands where the MOVE ended.
        float[][] points = {{from % n, from / n}, {to % n, to / n}, {to % n, to / n}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            board.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], (points[i][0] + 0.5f) * cw, (points[i][1] + 0.5f) * ch, 0));
        }
    }

    static Bitmap picture(View view) {
        // Draws the view into a bitmap of its own size, which can then be compared or simply used
        // to make the view draw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * With " *" this counts the found words.
     */
    static int count(List<String> shown, String suffix) {
        int n = 0;
        for (String s : shown) {
            if (s.endsWith(suffix)) n++;
        }
        return n;
    }

    @Test
    public void findEveryWordByDraggingDealsANewBoard() throws Exception {
        ActivityController<GameActivity> controller = startGame(R.id.carikata_level_easy, R.id.carikata_cat_belanja);
        GameActivity game = controller.get();
        CariKataLayout board = game.findViewById(R.id.game_board);
        // The easy level deals a 7 by 7 board.
        assertEquals(7, board.getNumColumns());
        assertEquals(7, board.getNumRows());
        assertEquals("BELANJA", ((TextView) game.findViewById(R.id.txt_wordlist_label)).getText().toString());

        List<Kata> words = listedWords(game);
        // Every listed word must come from the category's word file.
        List<String> file = Arrays.asList(WordListLoader.listToArray(WordListLoader.readWordList(game, "belanja.dat")));
        assertTrue(words.size() >= 4);
        for (Kata kata : words) {
            assertTrue(kata.getWord(), file.contains(kata.getWord()));
        }

        // the whole top row is longer than any word: nothing is found
        drag(board, 0, 6);
        assertEquals(0, count(shownWords(game), " *"));

        // forwards and backwards, then recreate the screen half way
        int half = words.size() / 2;
        for (int i = 0; i < half; i++) {
            Kata kata = words.get(i);
            // Even indexes are dragged from start to end and odd ones from end to start, so both
            // drag orders must count as finding a word.
            int start = kata.getRow() * 7 + kata.getColumn();
            if (i % 2 == 0) drag(board, start, endCell(kata, 7)); else drag(board, endCell(kata, 7), start);
            // Each drag must mark exactly one more word as found.
            assertEquals(i + 1, count(shownWords(game), " *"));
        }
        // A snapshot of the board's pixels and the list text, compared after the activity is
        // recreated.
        Bitmap before = picture(board);
        List<String> shownBefore = shownWords(game);

        Bundle saved = new Bundle();
        // The state is saved first, then the activity is taken down to destroyed, as happens when
        // the screen is recreated.
        controller.saveInstanceState(saved).pause().stop().destroy();
        Parcel parcel = Parcel.obtain();
        // The Bundle goes through a real Parcel so the saved Katas must survive parcelling. Kata's
        // class loader is needed to read them back.
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(Kata.class.getClassLoader());
        // A new activity is built from the same intent and restored from the parcelled Bundle.
        controller = Robolectric.buildActivity(GameActivity.class, game.getIntent()).setup(restored);
        game = controller.get();
        board = game.findViewById(R.id.game_board);
        assertTrue(picture(board).sameAs(before));
        assertEquals(shownBefore, shownWords(game));
        assertEquals("BELANJA", ((TextView) game.findViewById(R.id.txt_wordlist_label)).getText().toString());

        // The words are read again from the new activity's adapter, because the earlier list came
        // from the destroyed one.
        words = listedWords(game);
        for (int i = half; i < words.size(); i++) {
            Kata kata = words.get(i);
            drag(board, endCell(kata, 7), kata.getRow() * 7 + kata.getColumn());
        }
        assertEquals(words.size(), count(shownWords(game), " *"));
        // Once every word is found, the board stops taking drags.
        assertFalse(board.isEnabled());

        // the completion: the checkmark shows, then a new board is dealt
        ListAdapter oldList = ((GridView) game.findViewById(R.id.grd_word_list)).getAdapter();
        boolean checkmarkShown = false;
        // Up to 40 steps of 250 ms of looper time, ending as soon as the list adapter has been
        // replaced by a new board's.
        for (int i = 0; i < 40 && ((GridView) game.findViewById(R.id.grd_word_list)).getAdapter() == oldList; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            picture(game.getWindow().getDecorView()); // view animations advance as the screen draws
            // The checkmark may be visible for only part of the wait, so each step is checked and
            // the results are combined with OR.
            checkmarkShown |= game.findViewById(R.id.checkmark).getVisibility() == View.VISIBLE;
        }
        assertTrue(checkmarkShown);
        // The new board brings a new adapter, no found words, and a board that takes drags again.
        assertNotSame(oldList, ((GridView) game.findViewById(R.id.grd_word_list)).getAdapter());
        assertEquals(0, count(shownWords(game), " *"));
        assertTrue(board.isEnabled());

        // back: the exit dialog; "Tidak" closes it, "Ya" leaves
        View dialog = game.findViewById(R.id.layout_utama_dialog_exit);
        // Back does not leave the game; it shows the exit dialog.
        game.onBackPressed();
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals("Tidak", ((TextView) game.findViewById(R.id.no_exit)).getText().toString());
        game.findViewById(R.id.no_exit).performClick();
        // Advances the looper two seconds before checking that the dialog is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, dialog.getVisibility());
        game.onBackPressed();
        game.findViewById(R.id.oke_exit).performClick();
        // "Ya" finishes the activity.
        assertTrue(game.isFinishing());
    }

    @Test
    public void hardAndRandomHideUnfoundWordsOnATenGrid() throws Exception {
        // The hard level with the random category.
        GameActivity game = startGame(R.id.carikata_level_hard, R.id.carikata_cat_acak).get();
        CariKataLayout board = game.findViewById(R.id.game_board);
        assertEquals(10, board.getNumColumns());
        String label = ((TextView) game.findViewById(R.id.txt_wordlist_label)).getText().toString();
        // The label, lowercased with ".dat" added, must name a non-empty word list, so the random
        // category shows the name of the list it used.
        assertTrue(label, WordListLoader.readWordList(game, label.toLowerCase() + ".dat").size() > 0);

        // the cells no word takes hold random letters, not one letter repeated
        Field lettersField = GameActivity.class.getDeclaredField("board"), takenField = GameActivity.class.getDeclaredField("occupied");
        lettersField.setAccessible(true);
        takenField.setAccessible(true);
        char[][] letters = (char[][]) lettersField.get(game);
        boolean[][] taken = (boolean[][]) takenField.get(game);
        Set<Character> fill = new HashSet<>();
        // Cell index to [row][column] on a 10-wide board: cell 37 is row 3, column 7.
        for (int cell = 0; cell < 100; cell++) {
            if (!taken[cell / 10][cell % 10]) fill.add(letters[cell / 10][cell % 10]);
        }
        // The free cells must hold more than one distinct letter.
        assertTrue(fill.size() > 1);

        Kata first = listedWords(game).get(0);
        for (String shown : shownWords(game)) {
            // On this level, unfound words are shown only as one or more '?'.
            assertTrue(shown, shown.matches("\\?+"));
        }
        drag(board, first.getRow() * 10 + first.getColumn(), endCell(first, 10));
        // Finding the first word reveals it in the list and strikes it through.
        assertEquals(first.getWord() + " *", shownWords(game).get(0));
    }
}
