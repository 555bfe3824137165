/*
 * Keeps one interstitial per process, built on the application context of the first activity that
 * asks and loaded at once. The first caller's activity decides the context for all later callers.
 */
package com.selreno.tastyrecipies.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's one interstitial, loaded ahead of time; after it is shown the next one loads.
 */
public class InterstitialAdSingleton {
    private static InterstitialAdSingleton instance;
    private final InterstitialAd interstitialAd;

    private InterstitialAdSingleton(Activity activity) {
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static synchronized InterstitialAdSingleton getInstance(Activity activity) {
        if (instance == null) instance = new InterstitialAdSingleton(activity);
        return instance;
    }

    public void showInterstitial() {
        // A call made before loading finishes is skipped, not queued. After a show, the next ad is
        // requested at once so a later call can show again.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
