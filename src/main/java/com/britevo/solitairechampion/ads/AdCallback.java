package com.britevo.solitairechampion.ads;

/**
 * Receives the outcome of an ad network's request for a banner.
 *
 */
public interface AdCallback {
    /**
     * Invoked when an ad has been received.
     */
    void onAdReceived();

    /**
     * Invoked when no ad could be received.
     * @param error Description of the failure.
     */
    void onAdFailed(String error);
}
