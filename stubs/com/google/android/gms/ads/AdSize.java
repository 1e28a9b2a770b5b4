// Stand-in for Google Mobile Ads (AdMob) SDK: com.google.android.gms.ads.AdSize. Only what the app calls.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
