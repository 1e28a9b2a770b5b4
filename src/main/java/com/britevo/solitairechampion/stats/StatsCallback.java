package com.britevo.solitairechampion.stats;

/**
 * Receives stats response callbacks.
 *
 */
public interface StatsCallback {

    /**
     * Called when sending the stats succeeded.
     * @param response Server response.
     */
    void onSuccess(String response);

    /**
     * Called when sending the stats has failed.
     */
    void onFailure();

}
