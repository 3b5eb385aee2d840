/*
 * Wraps Google Mobile Ads for one screen. Ad unit ids are read from AdPrefs at the moment each ad
 * is created. showBanner keeps its AdView so the activity's pause, resume and destroy can be
 * passed on to it. Launching behind an interstitial is handed to the application's Controller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.GalvaTec.AsahOtakOffline.bussiness.Controller;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One per screen: the banner in the screen's ad container and the interstitial. Launching goes
 * through the application's Controller, which starts the intent at once when no ad can show.
 */
public class AdManager {

    private Context context;
    private AdView adView;

    public AdManager(Context context) {
        this.context = context;
    }

    /**
     * The application object must be a Controller, or this cast throws ClassCastException.
     */
    public void showInterstitialAndLaunch(Intent intent) {
        ((Controller) context.getApplicationContext()).showAdThenStart(context, intent);
    }

    public void loadInterstitial() {
        createAdmobInterstitial();
    }

    /**
     * Builds and starts loading a new interstitial each call; loadInterstitial discards the one it
     * gets back.
     */
    public InterstitialAd createAdmobInterstitial() {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(AdPrefs.getString(context, AdKeys.INTERSTITIAL_ID));
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    /**
     * Calling this twice adds a second banner, and only the newer one is tracked for pause, resume
     * and destroy.
     */
    public void showBanner(RelativeLayout container) {
        adView = new AdView(context);
        adView.setAdUnitId(AdPrefs.getString(context, AdKeys.BANNER_ID));
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing before showBanner has run.
     */
    public void pauseBanner() {
        if (adView != null) adView.pause();
    }

    public void resumeBanner() {
        if (adView != null) adView.resume();
    }

    public void destroyAds() {
        if (adView != null) adView.destroy();
    }
}
