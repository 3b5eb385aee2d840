/*
 * Hosts the game: on creation it builds a full-screen layout with the cocos2d GL view and a
 * bottom-centred ad container drawn over it. It then loads every sound into GameState, stores the
 * screen size and scale factors there, reads saved records and mute state, and starts the director
 * with an intro scene. Other code reaches the activity through the static instance, loader and
 * adManager fields, and drives the ad container or an interstitial through setLoadingVisible and
 * triggerAdRefresh, which post to messageHandler. Lifecycle callbacks pause and resume the banner
 * and director together, and onDestroy releases ads, the director, cached textures and all
 * players.
 */
package com.GalvaTec.AsahOtakOffline.RouteTrace;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.GalvaTec.AsahOtakOffline.R;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;

import unnamed.GameState;
import unnamed.IntroLayer;
import unnamed.AdManager;
import unnamed.GamePrefs;
import unnamed.ThemeManager;

public class starterActivity extends AppCompatActivity
{
    /**
     * Set in onCreate and never cleared, so it points at the latest created activity.
     */
    public static starterActivity instance = null;
    public static ThemeManager loader;
    public static AdManager adManager;

    private CCGLSurfaceView gameView;
    private static int screenWidth;
    private static int screenHeight;
    private static float scaleX;
    private static float scaleY;

    /**
     * Built with no Looper argument while the activity is constructed, so it handles messages on
     * the main thread, where views may be changed. Code on the GL thread can therefore ask for
     * view changes here: 0 hides the ad container, 1 shows it, and any other value shows an
     * interstitial.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 0)
            {
                adContainer.setVisibility(View.INVISIBLE);
            }
            else if (msg.what == 1)
            {
                adContainer.setVisibility(View.VISIBLE);
            }
            else
            {
                adManager.showInterstitialAndLaunch(null);
            }
        }
    };

    private RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Assigned before super.onCreate, so the instance is available to anything that runs
        // during the rest of creation.
        instance = this;
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        starterActivity.loader = new ThemeManager(this);

        adManager = new AdManager(this);
        // Loading starts here so an interstitial may be ready by the time message 2 asks for one.
        adManager.loadInterstitial();

        System.gc();

        RelativeLayout rootLayout = new RelativeLayout(this);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        gameView = new CCGLSurfaceView(this);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so both rules take effect.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.LayoutParams.MATCH_PARENT);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.LayoutParams.MATCH_PARENT);

        adContainer = new RelativeLayout(this);
        adContainer.setLayoutParams(adParams);
        adManager.showBanner(adContainer);

        // The container is added after the game view, so it is drawn on top of the game.
        rootLayout.addView(gameView);
        rootLayout.addView(adContainer);

        setContentView(rootLayout);

        // Sounds and GameState values are filled in before the first scene starts running.
        loadSounds();
        initScreenMetrics();
        loadPreferences();

        // The director must be attached to the view before runWithScene can draw into it.
        CCDirector.sharedDirector().attachInView(gameView);

        CCScene scene = CCScene.node();
        scene.addChild(new IntroLayer());

        CCDirector.sharedDirector().runWithScene(scene);
        GameState.context = this;
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        adManager.pauseBanner();
        CCDirector.sharedDirector().onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        adManager.resumeBanner();
        CCDirector.sharedDirector().onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        adManager.destroyAds();
        // The director stops before the texture cache is emptied and the sounds are released, so
        // nothing draws with a removed texture or plays a released sound.
        CCDirector.sharedDirector().end();
        // The loops below release the seven named players and then all sixteen touch sounds.
        CCTextureCache.sharedTextureCache().removeAllTextures();
        for (MediaPlayer player : new MediaPlayer[]{GameState.missSound, GameState.quitSound, GameState.soundTimer,
                GameState.soundClick, GameState.soundTap, GameState.soundCorrect, GameState.startSound}) {
            player.release();
        }
        for (MediaPlayer player : GameState.touchSounds) {
            player.release();
        }
    }

    private void initScreenMetrics()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        GameState.screenWidth = screenWidth;
        GameState.screenHeight = screenHeight;

        // Scale relative to the 640x960 design resolution
        scaleX = ((float) screenWidth) / 640;
        // For example, a 1080x1920 screen gives scaleX 1080/640 = 1.6875 and scaleY 1920/960 =
        // 2.0.
        scaleY = ((float) screenHeight) / 960;
        GameState.gridOffsetX = scaleX;
        GameState.gridOffsetY = scaleY;
    }

    private void loadPreferences()
    {
        // Mode 0 is Context.MODE_PRIVATE. Each getInt below falls back to 1 when its key has never
        // been saved.
        SharedPreferences options = CCDirector.sharedDirector().getActivity().getSharedPreferences("GameInfo",
                0);

        // The mute flag comes from GamePrefs rather than from the GameInfo preferences read above.
        if (!GamePrefs.isMuted(this))
        {
            GameState.volume = 1.0f;
            GameState.spriteScale = 1.0f;
        }
        else
        {
            GameState.volume = 0.0f;
            GameState.spriteScale = 0.0f;
        }

        GameState.bestStreak = options.getInt("HighCombo", 1);
        GameState.bestLevel = options.getInt("HighLevel", 1);
        GameState.combo = options.getInt("HighScore", 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 3 is the home key
        if (keyCode == 3)
        {
            android.os.Process.killProcess(android.os.Process.myPid());
            Runtime.getRuntime().gc();
            System.gc();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return super.onKeyUp(keyCode, event);
    }

    public void loadSounds()
    {
        System.gc();

        GameState.missSound = MediaPlayer.create(this, R.raw.s_goods);
        GameState.quitSound = MediaPlayer.create(this, R.raw.s_boo);
        GameState.soundTimer = MediaPlayer.create(this, R.raw.s_levelup);
        GameState.soundClick = MediaPlayer.create(this, R.raw.i_recovery);
        GameState.soundTap = MediaPlayer.create(this, R.raw.s_move);
        GameState.soundCorrect = MediaPlayer.create(this, R.raw.ed6se015);
        GameState.startSound = MediaPlayer.create(this, R.raw.i_heal);
        // The array is sized to match the loop below, and onDestroy releases every entry.
        GameState.touchSounds = new MediaPlayer[16];

        // Sixteen consecutive raw sound resources
        for (int i = 0; i < 16; i += 1)
        {
            GameState.touchSounds[i] = MediaPlayer.create(this, R.raw.ed6se016 + i);
        }
    }

    /**
     * The view change is posted instead of done directly, so this can be called from threads other
     * than the main one.
     */
    public void setLoadingVisible(boolean visible)
    {
        if (visible)
        {
            messageHandler.sendEmptyMessage(0);
        }
        else
        {
            messageHandler.sendEmptyMessage(1);
        }
    }

    public void triggerAdRefresh()
    {
        // Any value other than 0 or 1 makes the handler show an interstitial.
        messageHandler.sendEmptyMessage(2);
    }
}
