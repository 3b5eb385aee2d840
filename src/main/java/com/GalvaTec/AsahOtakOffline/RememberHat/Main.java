/*
 * Runs the Remember Hat memory game. nextRound picks a hat at random, shows its ball and posts
 * hideBall. hideBall hides the ball and opens input by setting waiting. onHatClick closes input at
 * once, then either scores and calls nextRound, or ends the game and shows the restart button,
 * which calls restart.
 */
package com.GalvaTec.AsahOtakOffline.RememberHat;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GalvaTec.AsahOtakOffline.R;

import java.util.Random;

import unnamed.AdManager;
import unnamed.SoundPlayer;
import unnamed.ThemeManager;

/**
 * Remember Hat: a ball shows under one of three hats for a moment, then hides. The hat that
 * hides it scores and starts the next round; any other hat shows the ball and ends the game.
 */
public class Main extends AppCompatActivity {

    /**
     * The ball stays visible for 1.2 seconds before hideBall runs.
     */
    private static final long SHOW_MILLIS = 1200;

    /**
     * Index i is the ball under the hat whose tag is i.
     */
    private final View[] balls = new View[3];
    private final Handler handler = new Handler();
    private final Random random = new Random();
    private int ballAt, score;
    /**
     * True only between hideBall and the next accepted tap, so taps while the ball shows or after
     * game over do nothing.
     */
    private boolean waiting;
    private TextView txtScore;
    private View btnRestart;
    private SoundPlayer soundPlayer;
    private AdManager adManager;

    private final Runnable hideBall = new Runnable() {
        @Override
        public void run() {
            balls[ballAt].setVisibility(View.INVISIBLE);
            waiting = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remember_hat);
        findViewById(R.id.rel_main).setBackgroundResource(new ThemeManager(this).getBackgroundResId());
        soundPlayer = new SoundPlayer(this, getSharedPreferences("SOUNDS", MODE_PRIVATE).getBoolean("ISMUTE", false));
        adManager = new AdManager(this);
        adManager.showBanner((RelativeLayout) findViewById(R.id.rel_banner));

        txtScore = (TextView) findViewById(R.id.rh_score);
        btnRestart = findViewById(R.id.rh_restart);
        balls[0] = findViewById(R.id.rh_ball0);
        balls[1] = findViewById(R.id.rh_ball1);
        balls[2] = findViewById(R.id.rh_ball2);
        // ballAt is still 0 here, so restart only hides ball 0, which is harmless.
        restart(null);
    }

    public void restart(View v) {
        score = 0;
        btnRestart.setVisibility(View.GONE);
        // Hides the ball that a game over left showing.
        balls[ballAt].setVisibility(View.INVISIBLE);
        nextRound();
    }

    private void nextRound() {
        txtScore.setText(getString(R.string.rh_score, score));
        // nextInt(3) gives 0, 1 or 2, matching the hat tags.
        ballAt = random.nextInt(3);
        balls[ballAt].setVisibility(View.VISIBLE);
        waiting = false;
        handler.postDelayed(hideBall, SHOW_MILLIS);
    }

    /** A hat's tag is its place, 0 to 2. */
    public void onHatClick(View hat) {
        if (!waiting) {
            return;
        }
        // Cleared before the outcome so a quick second tap is ignored.
        waiting = false;
        // The hat's tag must parse as an integer, or parseInt throws.
        if (Integer.parseInt(hat.getTag().toString()) == ballAt) {
            score++;
            soundPlayer.playCorrectLine();
            nextRound();
        } else {
            balls[ballAt].setVisibility(View.VISIBLE);
            txtScore.setText(getString(R.string.rh_game_over, score));
            btnRestart.setVisibility(View.VISIBLE);
            soundPlayer.playGameOver(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.resumeBanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adManager.pauseBanner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending hideBall so it cannot touch the views after the activity is gone.
        handler.removeCallbacks(hideBall);
        adManager.destroyAds();
    }
}
