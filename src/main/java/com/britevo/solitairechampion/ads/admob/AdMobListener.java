package com.britevo.solitairechampion.ads.admob;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob ad listener.
 *
 */
final class AdMobListener extends AdListener {
    final AdMobBanner banner;

    AdMobListener(AdMobBanner banner) {
        this.banner = banner;
    }

    /**
     * Invoked when an ad fails to be delivered.
     */
    @Override
    public void onAdFailedToLoad(final int error) {
        // The numeric error code is passed on as text; callback is the one given to initialize.
        banner.callback.onAdFailed(Integer.toString(error));
    }

    /**
     * Invoked when an ad is loaded.
     */
    @Override
    public void onAdLoaded() {
        banner.callback.onAdReceived();
    }

}
