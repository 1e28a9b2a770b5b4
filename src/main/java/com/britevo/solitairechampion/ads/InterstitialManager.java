/*
 * Wraps one AdMob InterstitialAd per instance: the constructor sets its ad unit from AppConfig and
 * makes this object its listener, loadAd fetches without showing, showAd shows only an ad that is
 * already loaded, and loadAndShow fetches and then shows as soon as onAdLoaded fires.
 */
package com.britevo.solitairechampion.ads;

import android.app.Activity;

import com.britevo.solitairechampion.AppConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads and shows AdMob interstitial ads.
 *
 */
public final class InterstitialManager extends AdListener {
    private final InterstitialAd interstitial;

    /** Whether the ad is shown as soon as it is loaded. */
    private boolean showWhenLoaded;

    public InterstitialManager(Activity activity) {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(AppConfig.getInstance(activity).adMobInterstitialId());
        interstitial.setAdListener(this);
    }

    public void loadAd(Activity activity) {
        showWhenLoaded = false;
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public boolean isAdReady() {
        return interstitial.isLoaded();
    }

    public void showAd() {
        if (isAdReady()) {
            interstitial.show();
        }
    }

    public void loadAndShow(Activity activity) {
        loadAd(activity);
        // Set after loadAd, which clears the flag; in the other order the flag would end up false
        // and the loaded ad would not be shown.
        showWhenLoaded = true;
    }

    @Override
    public void onAdLoaded() {
        if (showWhenLoaded) {
            showWhenLoaded = false;
            interstitial.show();
        }
    }
}
