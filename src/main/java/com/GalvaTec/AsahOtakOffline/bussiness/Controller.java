/*
 * Application subclass that holds app-wide state for interstitial ads and full-screen background
 * images. onCreate stores the singleton and reads the interstitial unit id. Later ad requests read
 * location preferences through that singleton, so they depend on onCreate having run.
 * showAdThenStart either shows a loaded interstitial and starts the given Intent when it closes,
 * or starts the Intent at once. Two independent slots, primary and secondary, each decode a raw
 * resource into a bitmap shown in an ImageView. The setters clear the old bitmap first, then
 * attach the new view, then load.
 */
package com.GalvaTec.AsahOtakOffline.bussiness;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.support.multidex.MultiDexApplication;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

import unnamed.AdKeys;
import unnamed.AdPrefs;
import unnamed.DebugLogger;

public class Controller extends MultiDexApplication {

    private String adUnitId;
    private InterstitialAd interstitialAd = null;
    private boolean adsEnabled = false;

    public static final String TAG = "Controller";

    private static Controller instance;

    private Bitmap backgroundBitmap;
    private BitmapDrawable backgroundDrawable;
    private ImageView backgroundImage;

    private Bitmap secondaryBitmap;
    private BitmapDrawable secondaryDrawable;
    private ImageView secondaryImage;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // If no id is stored, adUnitId stays null and loadInterstitial does nothing.
        adUnitId = AdPrefs.getAdString(instance, AdKeys.INTERSTITIAL_ID);
    }

    private AdRequest buildAdRequest() {
        // With the location flag on, the stored latitude and longitude strings are parsed. If
        // either parse fails, both coordinates are replaced by fixed fallback values.
        if (AdPrefs.getAdBoolean(instance, AdKeys.isLocationKey)) {
            // The provider name is empty; only the coordinates are used by the request.
            Location l = new Location("");
            try {
                l.setLatitude(Double.parseDouble(AdPrefs.getAdString(instance, AdKeys.latKey)));
                l.setLongitude(Double.parseDouble(AdPrefs.getAdString(instance, AdKeys.longKey)));
                DebugLogger.logDebug(String.valueOf(AdPrefs.getAdString(instance, AdKeys.latKey)));
                DebugLogger.logDebug(String.valueOf(AdPrefs.getAdString(instance, AdKeys.longKey)));
            } catch (NumberFormatException ne) {
                l.setLatitude(21.294651);
                l.setLongitude(-157.842984);
            }
            // Both branches register the same test device and differ only in the location.
            return new AdRequest.Builder()
                    .setLocation(l)
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
        }
        return new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
    }

    public void prepareAd() {
        if (adsEnabled) {
            loadInterstitial();
        }
    }

    /**
     * Each call creates a new InterstitialAd and replaces the previous one; loading is
     * asynchronous, so isLoaded stays false until it finishes.
     */
    private void loadInterstitial() {
        if (adUnitId != null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.loadAd(buildAdRequest());
        }
    }

    public void showAdThenStart(final Context context, final Intent intent) {
        if (adsEnabled) {
            if (interstitialAd != null) {
                // The listener is attached before showing so that closing the ad both queues the
                // next ad and continues to the target screen.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Reloading before starting the activity lets the next call find an ad
                        // already pending.
                        loadInterstitial();
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                });
                // If the ad has not finished loading, the user is not kept waiting; the Intent
                // starts immediately.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            } else {
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } else {
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns false when no ad object has been created yet.
     */
    public boolean isAdLoaded() {
        if (interstitialAd != null) {
            return interstitialAd.isLoaded();
        }
        return false;
    }

    /**
     * backgroundImage must already be set; setBackground assigns it just before calling this.
     */
    public void loadBackground(int resid) {
        InputStream in = getResources().openRawResource(resid);
        backgroundBitmap = BitmapFactory.decodeStream(in);
        try {
            in.close();
        } catch (IOException e) {
        }
        backgroundDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
        backgroundImage.setImageDrawable(backgroundDrawable);
    }

    /**
     * The view is detached from the drawable before the bitmap is recycled. Recycling is guarded
     * by the drawable being non-null, so only a loaded bitmap is recycled.
     */
    public void clearBackground() {
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
        }
        if (backgroundDrawable != null) {
            backgroundBitmap.recycle();
        }
        // Nulling the drawable makes a second clear skip recycle, so the same bitmap is never
        // recycled twice.
        backgroundDrawable = null;
    }

    public void setBackground(ImageView v, int resId) {
        // Order matters: free the old bitmap while the old view is still referenced, then switch
        // views, then load.
        clearBackground();
        backgroundImage = v;
        loadBackground(resId);
    }

    /**
     * Same flow as loadBackground, but for the secondary slot and its own fields.
     */
    public void loadSecondaryBackground(int resid) {
        InputStream in = getResources().openRawResource(resid);
        secondaryBitmap = BitmapFactory.decodeStream(in);
        try {
            in.close();
        } catch (IOException e) {
        }
        secondaryDrawable = new BitmapDrawable(getResources(), secondaryBitmap);
        secondaryImage.setImageDrawable(secondaryDrawable);
    }

    public void clearSecondaryBackground() {
        if (secondaryImage != null) {
            secondaryImage.setImageDrawable(null);
        }
        if (secondaryDrawable != null) {
            secondaryBitmap.recycle();
        }
        secondaryDrawable = null;
    }

    public void setSecondaryBackground(ImageView v, int resId) {
        clearSecondaryBackground();
        secondaryImage = v;
        loadSecondaryBackground(resId);
    }

    /**
     * Recursively detaches each background drawable's callback so the drawable no longer refers to
     * the view. Children are processed before their parent removes them.
     */
    public void releaseViews(View v) {
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                releaseViews(((ViewGroup) v).getChildAt(i));
            }
            ((ViewGroup) v).removeAllViews();
        }
    }

}
