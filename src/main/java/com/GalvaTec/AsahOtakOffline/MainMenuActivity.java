/*
 * Runs the main menu. It sets up a full-screen themed screen, starts the ad components, animates
 * the title and shows the current mute state. onCreate must run first, because it creates the
 * ThemeManager and AdManager that the click handlers and the later lifecycle callbacks use. Each
 * play handler builds an Intent for one game and passes it to the AdManager instead of starting it
 * directly. A style change stores the new theme and recreates the activity, so onCreate reads the
 * new background.
 */
package com.GalvaTec.AsahOtakOffline;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GalvaTec.AsahOtakOffline.HitungAngka.LevelMenuActivity;
import com.GalvaTec.AsahOtakOffline.RememberHat.Main;
import com.GalvaTec.AsahOtakOffline.RouteTrace.starterActivity;
import com.GalvaTec.AsahOtakOffline.WordSearch.game.MenuCariKataActivity;
import com.GalvaTec.AsahOtakOffline.bussiness.Controller;
import com.GalvaTec.AsahOtakOffline.puzzle2048.MainGame;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import net.steamcrafted.materialiconlib.MaterialIconView;

import unnamed.AdManager;
import unnamed.GamePrefs;
import unnamed.IconSet;
import unnamed.ThemeManager;

public class MainMenuActivity extends AppCompatActivity {

    private ThemeManager styleManager;

    /**
     * This mirrors the "mute" key of the default preferences. It is loaded in onCreate and flipped
     * by onClickMusik.
     */
    private boolean muted;
    private Controller controller;
    private AdManager adManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_menu);

        styleManager = new ThemeManager(this);

        RelativeLayout rel_main = (RelativeLayout) findViewById(R.id.rel_main);
        rel_main.setBackgroundResource(styleManager.getBackgroundResId());

        // app control
        controller = (Controller) getApplication();
        // The application object is cast to Controller, so the app must run with Controller as its
        // Application class, or this line throws ClassCastException.
        controller.prepareAd();

        //Ad Manager
        adManager = new AdManager(MainMenuActivity.this);
        // The interstitial is requested here, ahead of any play button press, so it can be ready
        // when a game is launched.
        adManager.loadInterstitial();
        /** Loading banner **/
        adManager.showBanner((RelativeLayout)findViewById(R.id.rel_banner));


        TextView txt_title = (TextView) findViewById(R.id.txt_title);

        // Slide the title in, then let it bounce a few times.
        YoYo.with(Techniques.SlideInLeft).duration(1000).playOn(txt_title);

        // The 1200 ms delay starts the bounce just after the 1000 ms slide-in ends, and the bounce
        // then repeats three more times at 800 ms each.
        YoYo.with(Techniques.Bounce)
                .delay(1200)
                .repeat(3)
                .duration(800)
                .playOn(txt_title);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        muted = prefs.getBoolean("mute", false);
        MaterialIconView img_music = (MaterialIconView) findViewById(R.id.icon_musik);
        // The icon reflects the stored state on every creation, including after recreate().
        if (muted) {
            img_music.setIcon(IconSet.Icon.MUSIC_OFF);
        } else {
            img_music.setIcon(IconSet.Icon.MUSIC);
        }
    }


    public void onClickMusik(View v) {
        muted = !muted;
        MaterialIconView img_music = (MaterialIconView) findViewById(R.id.icon_musik);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The new state is written to three stores: "mute" in the default preferences, "ISMUTE" in
        // "SOUNDS", and GamePrefs. Code reading any one of them sees the same value. commit()
        // writes synchronously before the icon changes.
        prefs.edit().putBoolean("mute", muted).commit();

        SharedPreferences pref2 = getSharedPreferences("SOUNDS", Context.MODE_PRIVATE);
        pref2.edit().putBoolean("ISMUTE", muted).commit();

        GamePrefs.setMuted(this, muted);

        if (muted) img_music.setIcon(IconSet.Icon.MUSIC_OFF);
        else img_music.setIcon(IconSet.Icon.MUSIC);
    }

    public void playTTS(View v){
        Intent intent = new Intent(this, com.GalvaTec.AsahOtakOffline.tts.activity.GameTTS_Activity.class);
        // Each play handler follows this pattern, and when the game activity starts is left to
        // showInterstitialAndLaunch.
        adManager.showInterstitialAndLaunch(intent);
    }
    public void playHitungAngka(View v) {
        Intent intent = new Intent(this, LevelMenuActivity.class);
        adManager.showInterstitialAndLaunch(intent);
    }

    public void playRouteTrace(View v) {
        Intent intent = new Intent(this, starterActivity.class);
        adManager.showInterstitialAndLaunch(intent);
    }

    public void play2048(View v) {
        Intent intent = new Intent(this, MainGame.class);
        adManager.showInterstitialAndLaunch(intent);
    }

    public void playCariKata(View v) {
        Intent intent = new Intent(this, MenuCariKataActivity.class);
        adManager.showInterstitialAndLaunch(intent);
    }

    public void playRememberHat(View v) {
        Intent intent = new Intent(this, Main.class);
        adManager.showInterstitialAndLaunch(intent);
    }

    public void changeStyle(View view) {
        // The buttons style1 to style6 map to style indices 0 to 5. Any other view id changes
        // nothing but still recreates the screen.
        switch (view.getId()) {
            case R.id.style1:
                styleManager.changeStyle(0);
                break;
            case R.id.style2:
                styleManager.changeStyle(1);
                break;
            case R.id.style3:
                styleManager.changeStyle(2);
                break;
            case R.id.style4:
                styleManager.changeStyle(3);
                break;
            case R.id.style5:
                styleManager.changeStyle(4);
                break;
            case R.id.style6:
                styleManager.changeStyle(5);
                break;
        }

        // recreate() runs onCreate again, where a fresh ThemeManager supplies the background for
        // the chosen style.
        recreate();
    }



    @Override
    public void onResume() {
        super.onResume();
        // The banner is paused and resumed with the activity, and all ads are released in
        // onDestroy.
        adManager.resumeBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        adManager.pauseBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adManager.destroyAds();
    }
}
