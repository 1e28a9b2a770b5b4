// Stand-in for Google Mobile Ads (AdMob) SDK: com.google.android.gms.ads.InterstitialAd, a full-screen ad.
// No ad network can be reached here, so no ad is ever loaded and none is shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
