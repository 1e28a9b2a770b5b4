// Stand-in for Google Mobile Ads (AdMob) SDK: com.google.android.gms.ads.AdListener. Only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
