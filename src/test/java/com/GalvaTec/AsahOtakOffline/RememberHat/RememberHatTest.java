/*
 * Plays the hat game through its views: it is reached from the main menu, the visible ball tells
 * which hat is right, and advancing the main looper hides the ball before the hats are tapped. The
 * test then checks the score text, game over, and restart. Before each test, every MediaPlayer
 * data source is given a 100 ms duration and no preparation delay, so sound can play without real
 * media.
 */
package com.GalvaTec.AsahOtakOffline.RememberHat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.GalvaTec.AsahOtakOffline.MainMenuActivity;
import com.GalvaTec.AsahOtakOffline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RememberHatTest {

    /**
     * HATS and BALLS are parallel: index i in both refers to the same position.
     */
    private static final int[] HATS = {R.id.rh_hat0, R.id.rh_hat1, R.id.rh_hat2};
    private static final int[] BALLS = {R.id.rh_ball0, R.id.rh_ball1, R.id.rh_ball2};
    private Main game;

    @Before
    public void startFromMenu() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The menu's handler is called directly, and the intent it starts is used to build the
        // game, so the game receives the extras the menu puts on it.
        menu.playRememberHat(null);
        game = Robolectric.buildActivity(Main.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /** The hat with the ball under it while the ball shows; -1 once it is hidden. */
    private int ballShown() {
        // Returns the first visible ball, or -1 once every ball is hidden.
        for (int i = 0; i < 3; i++) if (game.findViewById(BALLS[i]).getVisibility() == View.VISIBLE) return i;
        return -1;
    }

    private String score() {
        return ((TextView) game.findViewById(R.id.rh_score)).getText().toString();
    }

    private void tap(int hat) {
        game.findViewById(HATS[hat]).performClick();
    }

    @Test
    public void rightHatScoresWrongHatEndsAndRestartBeginsAtZero() {
        int ball = ballShown();
        tap(ball);                                  // while the ball shows: nothing
        assertEquals("Skor: 0", score());
        // 1.2 s of looper time takes the round past the moment the ball is hidden, which the next
        // assertion confirms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(-1, ballShown());
        tap(ball);
        assertEquals("Skor: 1", score());
        ball = ballShown();
        assertTrue(ball >= 0);                      // a new round shows the ball again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // (ball + 1) % 3 always names another hat; for example ball 2 gives hat 0.
        tap((ball + 1) % 3);
        assertEquals(ball, ballShown());            // the wrong hat reveals where the ball was
        assertEquals("Salah! Skor akhir: 1", score());
        tap(ball);                                  // after game over: nothing
        assertEquals("Salah! Skor akhir: 1", score());
        // The restart control appears only after game over. Clicking it resets the score text and
        // hides the control again.
        View restart = game.findViewById(R.id.rh_restart);
        assertEquals(View.VISIBLE, restart.getVisibility());
        restart.performClick();
        assertEquals("Skor: 0", score());
        assertEquals(View.GONE, restart.getVisibility());
    }
}
