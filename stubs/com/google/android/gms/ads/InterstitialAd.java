/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry serves here. loadAd leaves the ad loaded;
 * show() uses it up, logs that an interstitial was shown, and reports it closed to the listener, as a
 * user closing it would.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("InterstitialAd", "Interstitial shown: " + adUnitId);
        if (adListener != null) adListener.onAdClosed();
    }
}
