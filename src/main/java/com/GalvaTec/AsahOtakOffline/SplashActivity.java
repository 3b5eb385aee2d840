/*
 * Shows the animated splash screen, then opens the main menu after a fixed wait, unless stored ad
 * settings mark the app as disabled. While it animates, it may request remote settings once per
 * day of the month and store the parsed ids and flags in AdPrefs. The disabled check uses whatever
 * AdPrefs holds when the animation starts, so values fetched during this run are read on a later
 * launch. A background thread handles the delayed move to MainMenuActivity, and onDestroy
 * interrupts it so the menu does not open after the splash has gone.
 */
package com.GalvaTec.AsahOtakOffline;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Calendar;
import java.util.Date;

import unnamed.AdKeys;
import unnamed.AdPrefs;
import unnamed.ApiClient;
import unnamed.DebugLogger;
import unnamed.GamePrefs;
import unnamed.GameUtils;
import unnamed.SettingsParser;
import unnamed.ThemeManager;

public class SplashActivity extends AppCompatActivity {
    /**
     * This field is shared by startSplashAnimation, which creates and possibly starts the thread,
     * and onDestroy, which interrupts it.
     */
    Thread splashThread;
    ThemeManager styleManager;

    private ApiClient configLoader;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        styleManager = new ThemeManager(SplashActivity.this);
        RelativeLayout rel_main = (RelativeLayout) findViewById(R.id.rel_main);
        rel_main.setBackgroundResource(styleManager.getBackgroundResId());

        // The config request is set up before the animation starts, and the stored values are read
        // right after in startSplashAnimation.
        loadConfig();
        startSplashAnimation();
    }

    private void startSplashAnimation() {
        // Alpha Animations
        Animation alphaAnim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        alphaAnim.reset();
        RelativeLayout rel_main = (RelativeLayout) findViewById(R.id.rel_main);
        rel_main.clearAnimation();
        YoYo.with(Techniques.Bounce)
                .delay(700)
                .duration(800)
                .playOn(rel_main);

        // Translate Animations
        Animation translateAnim = AnimationUtils.loadAnimation(this, R.anim.translate);
        translateAnim.reset();
        final ImageView splashImg = (ImageView) findViewById(R.id.img_splash);
        splashImg.clearAnimation();
        // The image stays hidden through the 500 ms delay and becomes visible only when the
        // Landing animation starts.
        splashImg.setVisibility(View.GONE);

        YoYo.with(Techniques.Landing)
                .delay(500)
                .duration(800)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        splashImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When the landing ends, a Tada animation plays on the same image.
                        YoYo.with(Techniques.Tada)
                                .delay(100)
                                .duration(1000)
                                .playOn(splashImg);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(splashImg);

        // The thread sleeps 100 ms at a time until 3500 ms have passed, which is 35 sleeps, and
        // then opens the menu without a transition animation.
        splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Splash screen pause time
                    while (waited < 3500) {
                        sleep(100);
                        waited += 100;
                    }
                    Intent intent = new Intent(SplashActivity.this,
                            MainMenuActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    // An interrupt during any sleep throws InterruptedException, which skips
                    // startActivity. The finally block still calls finish, so the splash closes on
                    // both paths.
                    finish();
                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    finish();
                }

            }
        };

        // Both conditions must hold, a stored DISABLED flag and a stored update package, before
        // the dialog replaces the timed move to the menu. In that case the thread is never
        // started.
        if (AdPrefs.getBoolean(SplashActivity.this, AdKeys.DISABLED)
                && AdPrefs.getString(SplashActivity.this, AdKeys.UPDATE_PACKAGE) != null) {
            showDisabledDialog();
        } else {
            splashThread.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving during the wait ends the thread, so the menu does not open after the splash closed.
        splashThread.interrupt();
    }

    private void loadConfig() {
        configLoader = new ApiClient(this, ApiClient.MODE_SERVER);
        configLoader.setListener(new ApiClient.Listener() {
            @Override
            public void onSuccess(String json) {
                // A null response, or one of 25 characters or fewer, is ignored, and all
                // previously stored settings stay as they were.
                if (json != null && json.length() > 25) {
                    // Each string setting is written only when the parser returns non-null, so a
                    // missing field keeps its earlier stored value. The ADS_ENABLED and DISABLED
                    // booleans are overwritten on every accepted response.
                    String value = new SettingsParser(SplashActivity.this).getBannerId(json);
                    if (value != null) {
                        AdPrefs.putString(SplashActivity.this, AdKeys.BANNER_ID, value);
                    }
                    value = new SettingsParser(SplashActivity.this).getAppId(json);
                    if (value != null) {
                        AdPrefs.putString(SplashActivity.this, AdKeys.APP_ID, value);
                    }
                    value = new SettingsParser(SplashActivity.this).getInterstitialId(json);
                    if (value != null) {
                        AdPrefs.putString(SplashActivity.this, AdKeys.INTERSTITIAL_ID, value);
                    }
                    value = new SettingsParser(SplashActivity.this).getRewardedId(json);
                    if (value != null) {
                        AdPrefs.putString(SplashActivity.this, AdKeys.REWARDED_ID, value);
                    }
                    value =  new SettingsParser(SplashActivity.this).getNativeId(json);
                    if (value != null) {
                        AdPrefs.putString(SplashActivity.this, AdKeys.NATIVE_ID, value);
                    }
                    boolean status = new SettingsParser(SplashActivity.this).isAdsEnabled(json);
                    AdPrefs.putBoolean(SplashActivity.this, AdKeys.ADS_ENABLED, status);
                    value = new SettingsParser(SplashActivity.this).getLocation(json);
                    if (value != null) {
                        AdPrefs.putString(SplashActivity.this, AdKeys.LOCATION, value);
                    }
                    value = new SettingsParser(SplashActivity.this).getLocationFallback(json);
                    if (value != null) {
                        AdPrefs.putString(SplashActivity.this, AdKeys.LOCATION_FALLBACK, value);
                    }
                    // Disabled
                    status = new SettingsParser(SplashActivity.this).isDisabled(json);
                    AdPrefs.putBoolean(SplashActivity.this, AdKeys.DISABLED, status);
                    // Package to update to
                    value = new SettingsParser(SplashActivity.this).getUpdatePackage(json);
                    if (value != null) {
                        AdPrefs.putString(SplashActivity.this, AdKeys.UPDATE_PACKAGE, value);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A failed request only shows a toast, and the splash goes on with the settings
                // already stored.
                Toast.makeText(SplashActivity.this, "Config not loaded.\r\n Check your internet connection!!", Toast.LENGTH_SHORT).show();
            }
        });

        //  it means game executed for first time or last date executed not today
        if (GamePrefs.getLastLoadDay(SplashActivity.this) != getDayOfMonth(new Date())) {
            // The fetch needs three things: a stored day different from today's day of the month,
            // a network connection, and an APP_ID that is missing or under 7 characters. The
            // comparison uses only the day number, so a last load on the 5th also blocks a fetch
            // on the 5th of the next month.
            if (GameUtils.isConnected(SplashActivity.this)) {
                // only load config if the id is empty
                if ( (AdPrefs.getString(SplashActivity.this, AdKeys.APP_ID) == null) || AdPrefs.getString(SplashActivity.this, AdKeys.APP_ID).length() < 7) {
                    // store last date
                    GamePrefs.setLastLoadDay(SplashActivity.this, getDayOfMonth(new Date()));
                    // The day is stored before the request is sent, so a request that fails is not
                    // repeated later on the same day.
                    DebugLogger.logDebug("request data");
                    fetchConfig();
                }
            }
        }
    }

    private void fetchConfig() {

        configLoader.checkAppData();
    }

    /**
     * Dialog be shown if disabled true
     */
    public void showDisabledDialog() {
        // The dialog cannot be cancelled, and both buttons end the process through System.exit(0).
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this);
        alertDialog.setCancelable(false);
        alertDialog.setMessage("APk ini sudah di nonaktifkan"
                + "\n"
                + "Mohon install update terbaru.");
        alertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String packageName = AdPrefs.getString(SplashActivity.this, AdKeys.UPDATE_PACKAGE);
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The market scheme is tried first. If no activity handles it, the https
                        // store page is tried, and a toast is shown only when both fail.
                        intent.setData(Uri.parse("market://details?id=" + packageName));
                        if (!tryStartActivity(intent)) {
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                            if (!tryStartActivity(intent)) {
                                Toast.makeText(getApplicationContext(),
                                        "Could not open Google Play", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                        System.exit(0);
                    }
                });

        alertDialog.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                });

        alertDialog.create().show();
    }

    /**
     * Returns 1 to 31 for a date in the default calendar and time zone, and 0 for null.
     */
    public static Integer getDayOfMonth(final Date date) {
        if (date == null) {
            return 0;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Any exception from startActivity, such as having no app that can handle the URI, becomes
     * false so the caller can try the next option.
     */
    private boolean tryStartActivity(final Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (final Exception e) {
            return false;
        }
    }
}
