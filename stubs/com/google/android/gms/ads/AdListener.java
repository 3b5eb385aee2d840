/*
 * Stand-in for the ads SDK's AdListener (com.google.android.gms.ads), which cannot be had here.
 * The stand-in never fills an ad, so these callbacks are never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
