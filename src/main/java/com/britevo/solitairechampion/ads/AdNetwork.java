package com.britevo.solitairechampion.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * An ad network that shows banners.
 *
 */
public interface AdNetwork {
    /**
     * Gets the name of the network.
     * @return The network name.
     */
    String getName();

    /**
     * Requests a banner.
     * @param activity The activity showing the banner.
     * @param adUnit The ad unit of the network.
     * @param callback Told whether an ad was received.
     */
    void initialize(Activity activity, String adUnit, AdCallback callback);

    /**
     * Releases the banner.
     */
    void destroy();

    /**
     * Pauses the banner.
     */
    void pause();

    /**
     * Resumes the banner.
     */
    void resume();

    /**
     * Shows the banner in a container.
     * @param container The layout that holds the banner.
     */
    void attachBanner(ViewGroup container);
}
