package com.britevo.solitairechampion.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.britevo.solitairechampion.ads.admob.AdMobBanner;
import com.britevo.solitairechampion.ads.admob.NullAdBanner;

import java.util.Map;

/**
 * Shows banners from the primary ad network, and falls back to the empty network when it has no ad.
 *
 */
public final class AdMediator implements AdCallback {
    public static final String ADMOB = "admob";
    public static final String MILLENNIAL_MEDIA = "mmedia";
    public static final String MOPUB = "mopub";
    public static final String AMAZON = "amazon";

    /** Name of the network asked first. */
    private String primaryNetworkName = ADMOB;

    /** The network whose banner is shown. */
    private AdNetwork network;

    private Activity activity;
    private ViewGroup fallbackLayout;

    public void setPrimaryNetworkName(String name) {
        primaryNetworkName = name;
    }

    /**
     * Requests a banner from the primary network into the top layout.
     * @param activity The activity showing the banners.
     * @param topLayout Layout for the primary network's banner.
     * @param bottomLayout Layout for the fallback banner.
     * @param adUnits Ad unit of each network, by network name.
     */
    public void start(Activity activity, ViewGroup topLayout, ViewGroup bottomLayout, Map<String, String> adUnits) {
        this.activity = activity;
        fallbackLayout = bottomLayout;
        network = ADMOB.equals(primaryNetworkName) ? new AdMobBanner() : new NullAdBanner();
        network.initialize(activity, adUnits.get(primaryNetworkName), this);
        network.attachBanner(topLayout);
    }

    @Override
    public void onAdReceived() {
    }

    @Override
    public void onAdFailed(String error) {
        if (network instanceof NullAdBanner) {
            return;
        }
        network.destroy();
        network = new NullAdBanner();
        network.initialize(activity, null, this);
        network.attachBanner(fallbackLayout);
    }

    public void pause() {
        network.pause();
    }

    public void resume() {
        network.resume();
    }

    public void destroy() {
        network.destroy();
    }
}
