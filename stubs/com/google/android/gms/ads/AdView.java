/*
 * Stand-in for the ads SDK's banner AdView (com.google.android.gms.ads), which cannot be had here.
 * No ad service answers it: it stays an empty view that takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This stub always measures 0 by 0, unlike the SDK's banner, which takes its ad's size.
        setMeasuredDimension(0, 0);
    }

    /**
     * No ad is fetched here, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
