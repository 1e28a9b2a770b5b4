// Stand-in for Google Mobile Ads (AdMob) SDK: com.google.android.gms.ads.AdRequest. Only what the app calls.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The ad server had no ad to give: the only answer of this stand-in, which reaches no ad server. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
