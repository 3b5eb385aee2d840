/*
 * Drives the crossword activity end to end under Robolectric, through clicks on its views and
 * checks of its public fields and saved preferences. Each test opens GameTTS_Activity through
 * start, which keeps the ActivityController in controller for a later teardown and blocks until a
 * puzzle has loaded. Helpers then click grid cells in cellLayouts and press letter keys by their
 * text. The main test plays all four puzzles in turn from the menu onward, another checks
 * crossing-cell toggles and hint prices, a third covers the menu, check and exit dialogs and the
 * restoring of typed letters, and the last reads the puzzle data directly.
 */
package com.GalvaTec.AsahOtakOffline.tts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.GalvaTec.AsahOtakOffline.MainMenuActivity;
import com.GalvaTec.AsahOtakOffline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.GamePrefs;
import unnamed.GameUtils;
import unnamed.SoundPlayer;
import unnamed.TtsDao;
import unnamed.TtsDataSource;

@RunWith(RobolectricTestRunner.class)
public class TtsGameTest {

    /**
     * Set by start and reused by the tests that pause, stop and destroy the activity before
     * opening a fresh one; each call of start overwrites it.
     */
    private ActivityController<GameTTS_Activity> controller;

    @Before
    public void sounds() {
        // Every MediaPlayer data source reports a 100 ms length and no preparation delay, so the
        // shadow player knows each sound the activity sets up and plays.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private GameTTS_Activity start() throws InterruptedException {
        // Starts the activity with no intent of its own, as a direct launch would.
        return start(null);
    }

    private GameTTS_Activity start(Intent intent) throws InterruptedException {
        // setup runs create, start, resume and visible, so the layout exists before the wait for
        // the load begins.
        controller = Robolectric.buildActivity(GameTTS_Activity.class, intent).setup();
        GameTTS_Activity a = controller.get();
        waitLoaded(a);
        return a;
    }

    /** The puzzle loads in an AsyncTask, then the grid is built in a post and its cells fade in. */
    private static void waitLoaded(GameTTS_Activity a) throws InterruptedException {
        // Polls at most 500 times. Each pass idles the main looper so posted results run, then
        // sleeps 10 ms so the background load can progress. solution stays null until the load
        // finishes, so the loop gives up after about 5 s of sleep.
        for (int i = 0; i < 500 && a.solution == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails here with a clear message, rather than later on a null grid, if the load never
        // finished.
        assertNotNull("puzzle loaded", a.solution);
        // Four seconds of fake time let the posted grid build and every fade-in finish before any
        // cell is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /**
     * Advances the main looper's fake clock, running the delayed posts and animation frames that
     * fall within that span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(GameTTS_Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Collects the keys of the three keyboard rows in row order, hidden keys included; type
     * filters them by visibility.
     */
    private static List<TextView> keys(GameTTS_Activity a) {
        List<TextView> keys = new ArrayList<>();
        for (int row : new int[]{R.id.letterRow0, R.id.letterRow1, R.id.letterRow2}) {
            ViewGroup g = a.findViewById(row);
            for (int i = 0; i < g.getChildCount(); i++) keys.add((TextView) g.getChildAt(i));
        }
        return keys;
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly, Buttons
     * included; returns null when nothing matches.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Presses the first visible key that shows the letter. The key pool changes with the selected
     * word, so a letter the pool lacks raises an AssertionError instead of being typed.
     */
    private static void type(GameTTS_Activity a, char c) {
        for (TextView k : keys(a)) {
            if (k.getVisibility() == View.VISIBLE && k.getText().toString().equals(String.valueOf(c))) {
                k.performClick();
                return;
            }
        }
        throw new AssertionError("no key " + c);
    }

    /**
     * Solves the loaded puzzle by clicking each letter cell and typing its solution letter; blank
     * cells, stored as ' ' in solution, are skipped. Each click makes that cell the target, so the
     * auto-advance of selectedCell does not disturb the order.
     */
    private static void fillAll(GameTTS_Activity a) {
        for (int i = 0; i < a.solution.length; i++) {
            if (a.solution[i] != ' ') {
                a.cellLayouts[i].performClick();
                type(a, a.solution[i]);
            }
        }
    }

    @Test
    public void playsPuzzleToTheEndAndOpensTheNext() throws Exception {
        // Starts from the main menu, so the test also covers the menu button that opens the
        // crossword and the intent it sends.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        byText(menu.getWindow().getDecorView(), menu.getString(R.string.tts)).performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameTTS_Activity.class.getName(), opened.getComponent().getClassName());
        GameTTS_Activity a = start(opened);
        assertEquals("TTS#1", text(a, R.id.nomor_tts));
        // A 10 by 10 grid has one cell view for each grid position, whether or not it holds a
        // letter.
        assertEquals(100, a.cellLayouts.length);
        int letters = 0;
        for (int i = 0; i < 100; i++) {
            boolean letter = a.solution[i] != ' ';
            if (letter) letters++;
            // Blank cells are INVISIBLE rather than GONE, so they still keep their place in the
            // layout.
            assertEquals(letter ? View.VISIBLE : View.INVISIBLE, a.cellLayouts[i].getVisibility());
        }
        assertEquals(44, letters);

        // cell 1 lies only in INDONESIA: its clue shows, the 12 keys hold its letters
        a.cellLayouts[1].performClick();
        assertEquals("Negara kepulauan terbesar di dunia", text(a, R.id.text_petunjuk));
        StringBuilder pool = new StringBuilder();
        for (TextView k : keys(a)) pool.append(k.getText());
        // The pool holds 12 keys for a 9-letter word. Each INDONESIA letter is removed from it
        // once, so the two Is and two Ns must appear as often as they do in the word, which leaves
        // three extra keys.
        assertEquals(12, pool.length());
        for (char c : "INDONESIA".toCharArray()) {
            int at = pool.indexOf(String.valueOf(c));
            assertTrue(at >= 0);
            pool.deleteCharAt(at);
        }
        // Typing fills the selected cell and moves selectedCell to the next cell of the word, here
        // from 1 to 2.
        type(a, 'N');
        assertEquals("N", a.cellTexts[1].getText().toString());
        assertEquals(2, a.selectedCell);
        // each key's click releases the player of the click before it
        Field sound = GameTTS_Activity.class.getDeclaredField("soundPlayer"), click = SoundPlayer.class.getDeclaredField("clickPlayer");
        sound.setAccessible(true);
        click.setAccessible(true);
        MediaPlayer before = (MediaPlayer) click.get(sound.get(a));
        type(a, 'O');
        // END is the shadow state after MediaPlayer.release, so the earlier player was released
        // rather than left open.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        assertEquals(3, a.selectedCell);
        // Two deletes start from selectedCell 3. Afterwards cell 2 is blank both in its view and
        // in playerGrid, and the selection is back on cell 1.
        a.findViewById(R.id.hurufnya_tombol_huruf_del).performClick();
        a.findViewById(R.id.hurufnya_tombol_huruf_del).performClick();
        assertEquals(" ", a.cellTexts[2].getText().toString());
        assertEquals(' ', (char) a.playerGrid[2]);
        assertEquals(1, a.selectedCell);

        // Completing the rest of puzzle 1 shows the reward layout, adds 100 to the stored score
        // and raises the open puzzle in GamePrefs to 2.
        fillAll(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_selamat_utama).getVisibility());
        assertEquals("+100\nScore : 100", text(a, R.id.detail_berhasil));
        assertEquals(100, GamePrefs.getUserScore(a));
        assertEquals(2, GamePrefs.getTtsOpen(a));
        next(a);
        assertEquals("TTS#2", text(a, R.id.nomor_tts));
        assertEquals(View.GONE, a.findViewById(R.id.layout_selamat_utama).getVisibility());
        // Cell 1 now holds S, which shows the grid was rebuilt from the second puzzle's solution.
        assertEquals('S', (char) a.solution[1]);
        fillAll(a);
        assertEquals(200, GamePrefs.getUserScore(a));
        assertEquals(3, GamePrefs.getTtsOpen(a));

        // puzzle 3, then the last one, the 15x15 grid
        next(a);
        // Puzzle 3 has a 12 by 12 grid, which is 144 cells.
        assertEquals(144, a.cellLayouts.length);
        fillAll(a);
        next(a);
        assertEquals("TTS#4", text(a, R.id.nomor_tts));
        assertEquals(225, a.cellLayouts.length);
        a.cellLayouts[1].performClick();
        assertEquals("Mesin elektronik untuk mengolah data", text(a, R.id.text_petunjuk));
        fillAll(a);
        // Four solved puzzles at 100 each give 400.
        assertEquals(400, GamePrefs.getUserScore(a));

        // past the last puzzle: OK loads nothing, Back still asks, a re-typed letter pays nothing
        pressOk(a);
        idle(1000);
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_utama_dialog_exit).getVisibility());
        a.findViewById(R.id.no_exit).performClick();
        a.cellLayouts[1].performClick();
        // Typing O again into an already solved cell leaves the score at 400 and the open count at
        // 5, one past the last puzzle.
        type(a, 'O');
        assertEquals(400, GamePrefs.getUserScore(a));
        assertEquals(5, GamePrefs.getTtsOpen(a));
        // Destroys the first activity, so the next one starts from stored state only.
        controller.pause().stop().destroy();

        // reopened with no puzzle left: no control throws, and Back leaves
        a = Robolectric.buildActivity(GameTTS_Activity.class).setup().get();
        for (int i = 0; i < 50; i++) {
            idle(20);
            Thread.sleep(10);
        }
        // Each pair opens a dialog and then closes it; the loop passes only if none of these
        // clicks throws on an activity that has no puzzle.
        int[][] dialogs = {{R.id.tombol_cek, R.id.oke_cek}, {R.id.tombol_bantuan, R.id.gak_bantuan},
                {R.id.tombol_menu, R.id.tombol_back_font}};
        for (int[] d : dialogs) {
            a.findViewById(d[0]).performClick();
            a.findViewById(d[1]).performClick();
            idle(500);
        }
        a.onBackPressed();
        // oke_exit confirms the exit dialog, which finishes the activity.
        a.findViewById(R.id.oke_exit).performClick();
        assertTrue(a.isFinishing());
    }

    /** The reward's buttons show 2 s after a finish; OK then loads the next puzzle, if any. */
    private static void pressOk(GameTTS_Activity a) {
        // 2.5 s covers the 2 s delay before the reward's buttons appear.
        idle(2500);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_tombol_berhasil).getVisibility());
        a.findViewById(R.id.tombol_continue).performClick();
    }

    /**
     * Moves to the next puzzle and waits for it. solution is cleared first, or waitLoaded would
     * return at once on the old puzzle's array.
     */
    private static void next(GameTTS_Activity a) throws InterruptedException {
        pressOk(a);
        a.solution = null;
        waitLoaded(a);
    }

    @Test
    public void crossingTogglesAndHintCostsByProgress() throws Exception {
        GameTTS_Activity a = start();
        // cell 0 starts both INDONESIA (across) and IKAN (down)
        a.cellLayouts[0].performClick();
        String first = text(a, R.id.text_petunjuk);
        a.cellLayouts[0].performClick();
        String second = text(a, R.id.text_petunjuk);
        assertTrue(!first.equals(second));
        assertTrue((first + second).contains("insang") && (first + second).contains("kepulauan"));
        a.cellLayouts[0].performClick();
        assertEquals(first, text(a, R.id.text_petunjuk));
        // Cell 1 belongs only to INDONESIA, so clicking it shows that clue.
        a.cellLayouts[1].performClick();
        assertEquals("Negara kepulauan terbesar di dunia", text(a, R.id.text_petunjuk));

        // The hint price depends on the percent stored for TTS#1, which is written here through
        // the DAO and read when the hint dialog opens.
        TtsDao dao = new TtsDao(a);
        // Pairs of stored percent and expected deduction. Among the sampled values the price drops
        // between 29 and 30 (50 to 40), at 50 (to 30) and at 70 (to 20).
        int[][] costs = {{0, 50}, {29, 50}, {30, 40}, {50, 30}, {70, 20}, {99, 20}};
        for (int[] c : costs) {
            dao.open();
            dao.setPercent("TTS#1", c[0]);
            dao.close();
            a.findViewById(R.id.tombol_bantuan).performClick();
            assertTrue(text(a, R.id.text_detail_bantuan).endsWith("dikurang " + c[1]));
            // gak_bantuan declines the hint, and after the close animation the dialog layout is
            // GONE.
            a.findViewById(R.id.gak_bantuan).performClick();
            idle(500);
            assertEquals(View.GONE, a.findViewById(R.id.layout_minta_bantuan).getVisibility());
        }
        // progress comes from the filled cells: 8 of 44 right is 18% -> 50
        a.cellLayouts[0].performClick();
        a.cellLayouts[1].performClick();
        for (char c : "NDONESIA".toCharArray()) type(a, c);
        a.cellLayouts[10].performClick();
        type(a, 'A');
        a.findViewById(R.id.tombol_bantuan).performClick();
        assertTrue(text(a, R.id.text_detail_bantuan).endsWith("dikurang 50"));
        // Accepting the hint marks the cells: correct cell 1 turns green and shows no wrong mark,
        // while cells 10 and 20 show their wrong marks.
        a.findViewById(R.id.oke_bantuan).performClick();
        assertEquals("Point: 50", text(a, R.id.text_point));
        assertEquals(Color.GREEN, a.cellTexts[1].getCurrentTextColor());
        assertEquals(View.GONE, a.cellWrongMarks[1].getVisibility());
        assertEquals(View.VISIBLE, a.cellWrongMarks[10].getVisibility());
        assertEquals(View.VISIBLE, a.cellWrongMarks[20].getVisibility());
        idle(500);
        // bought once: the dialog does not open again
        a.findViewById(R.id.tombol_bantuan).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.layout_minta_bantuan).getVisibility());
    }

    @Test
    public void dialogsSettingsAndSavedProgress() throws Exception {
        GameTTS_Activity a = start();
        a.findViewById(R.id.tombol_menu).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_utama_menu).getVisibility());
        // The default sizes are 20 for the grid and 16 for the clue.
        assertEquals("20", text(a, R.id.edit_text_font_kotak));
        assertEquals("16", text(a, R.id.edit_text_font_petunjuk));
        ((TextView) a.findViewById(R.id.edit_text_font_kotak)).setText("");
        // An empty grid-size field is not saved: the stored size stays 20 and the menu stays open.
        a.findViewById(R.id.tombol_save_font).performClick();
        assertEquals(20, GameUtils.getGridFontSize(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_utama_menu).getVisibility());
        ((TextView) a.findViewById(R.id.edit_text_font_kotak)).setText("24");
        ((TextView) a.findViewById(R.id.edit_text_font_petunjuk)).setText("18");
        ((CheckBox) a.findViewById(R.id.checkSound)).setChecked(true);
        // Valid sizes are stored and the menu closes after its animation. A checked checkSound box
        // makes GamePrefs.isMuted return true.
        a.findViewById(R.id.tombol_save_font).performClick();
        idle(500);
        assertEquals(View.GONE, a.findViewById(R.id.layout_utama_menu).getVisibility());
        assertEquals(24, GameUtils.getGridFontSize(a));
        assertEquals(18, GameUtils.getClueFontSize(a));
        assertTrue(GamePrefs.isMuted(a));
        a.findViewById(R.id.tombol_menu).performClick();
        // Reset only refills the field with the default 20. Leaving through tombol_back_font
        // without saving keeps the stored 24.
        a.findViewById(R.id.tombol_reset_font).performClick();
        assertEquals("20", text(a, R.id.edit_text_font_kotak));
        a.findViewById(R.id.tombol_back_font).performClick();
        idle(500);
        assertEquals(24, GameUtils.getGridFontSize(a));

        // The check dialog opens, and oke_cek closes it.
        a.findViewById(R.id.tombol_cek).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_utama_cek).getVisibility());
        a.findViewById(R.id.oke_cek).performClick();
        idle(500);
        assertEquals(View.GONE, a.findViewById(R.id.layout_utama_cek).getVisibility());

        a.onBackPressed();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_utama_dialog_exit).getVisibility());
        a.findViewById(R.id.no_exit).performClick();
        idle(500);
        assertEquals(View.GONE, a.findViewById(R.id.layout_utama_dialog_exit).getVisibility());
        assertTrue(!a.isFinishing());

        // Letters typed before leaving are saved: the new activity restores N and D in cells 1 and
        // 2 and leaves cell 3 blank.
        a.cellLayouts[1].performClick();
        type(a, 'N');
        type(a, 'D');
        a.onBackPressed();
        a.findViewById(R.id.oke_exit).performClick();
        assertTrue(a.isFinishing());
        controller.pause().stop().destroy();

        GameTTS_Activity b = start();
        assertEquals("N", b.cellTexts[1].getText().toString());
        assertEquals("D", b.cellTexts[2].getText().toString());
        assertEquals(" ", b.cellTexts[3].getText().toString());
    }

    @Test
    public void loaderReadsThePuzzlesAcrossTheFiles() {
        // Reads the puzzles straight from the data source, using the test application as context
        // and no activity.
        TtsDataSource data = new TtsDataSource(org.robolectric.RuntimeEnvironment.getApplication());
        // getJumlahbaris gives 10, 10, 12 and 15, the square roots of the 100, 144 and 225 cell
        // counts seen in the main test.
        assertEquals(10, data.getItem(1).getJumlahbaris());
        assertEquals(10, data.getItem(2).getJumlahbaris());
        assertEquals(12, data.getItem(3).getJumlahbaris());
        // The first list entry of puzzle 3 is a pipe-separated string; only its opening fields are
        // checked.
        assertTrue(data.getItem(3).getListTTS().get(0).startsWith("D|1|PERPUSTAKAAN|"));
        assertEquals(15, data.getItem(4).getJumlahbaris());
        // There is no fifth puzzle, so getItem returns null past the last one.
        assertNull(data.getItem(5));
    }
}
