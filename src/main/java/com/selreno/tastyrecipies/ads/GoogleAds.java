/*
 * Requests a banner for the given view at construction. The three methods pass the host screen's
 * resume, pause and destroy on to the view, which is all that is kept.
 */
package com.selreno.tastyrecipies.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads a banner into the given AdView; the screen resumes, pauses and destroys it with itself.
 */
public class GoogleAds {
    private final AdView adView;

    public GoogleAds(Activity activity, AdView adView) {
        this.adView = adView;
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void startAdsCall() {
        adView.resume();
    }

    public void stopAdsCall() {
        adView.pause();
    }

    public void destroyAds() {
        adView.destroy();
    }
}
