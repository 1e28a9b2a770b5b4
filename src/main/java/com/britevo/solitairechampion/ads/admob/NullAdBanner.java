/*
 * Fallback AdNetwork that never shows an ad: initialize reports a failure straight to the
 * callback, and every lifecycle and attach method does nothing, so callers can drive it exactly
 * like a real network.
 */
package com.britevo.solitairechampion.ads.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.britevo.solitairechampion.ads.AdCallback;
import com.britevo.solitairechampion.ads.AdNetwork;

/**
 * Empty AdNetwork for fallback.
 *
 */
public final class NullAdBanner implements AdNetwork {
    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return "null";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize(Activity activity, String adUnit, AdCallback callback) {
        // The failure is reported synchronously inside initialize, with no error code, so the
        // callback must not be null.
        callback.onAdFailed("");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attachBanner(ViewGroup container) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void pause() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resume() {
    }
}
