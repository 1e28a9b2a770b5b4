package com.britevo.solitairechampion.ads.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.britevo.solitairechampion.ads.AdCallback;
import com.britevo.solitairechampion.ads.AdNetwork;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An AdNetwork that displays AdMob ads.
 *
 */
public final class AdMobBanner implements AdNetwork {


    /** The AdView that shows an ad. */
    private AdView adView;

    /** The ViewGroup that contains the AdView. */
    private ViewGroup container;

    /** Handles ad-related events. */
    AdCallback callback;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // Returned as this network's identifier.
        return "admob";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize(Activity activity, String adUnit, AdCallback callback) {
        AdSize adSize = AdSize.SMART_BANNER;
        // Must be set before loading, because AdMobListener reads banner.callback when the load
        // finishes.
        this.callback = callback;

        // Create an ad.
        adView = new AdView(activity);
        adView.setAdUnitId(adUnit);
        adView.setAdSize(adSize);
        adView.setAdListener(new AdMobListener(this));

        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy() {
        // Requires initialize to have run; before that adView is null.
        adView.pause();
        adView.destroy();
        if (container != null) {
            // Empties the whole container, not only the ad view.
            container.removeAllViews();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void pause() {
        adView.pause();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resume() {
        // Tolerates being called before initialize.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attachBanner(ViewGroup container) {
        // An AdView that already has a parent cannot be added again, so attach only once. The
        // container is kept so destroy can empty it.
        container.addView(adView);
        this.container = container;
    }
}
