package com.britevo.solitairechampion;

import android.app.Activity;

/**
 * Reports the screen of an activity to analytics when it is created.
 */
public final class ActivityTracker {
	public ActivityTracker(Activity activity) {
		AnalyticsTracker.sendScreenView(activity, activity.getClass().getSimpleName());
	}

	/**
	 * Called before an interstitial is shown. The interstitial is loaded when the screen opens
	 * (InterstitialManager.loadAd), so there is nothing more to fetch ahead.
	 */
	public void prefetchAd() {
	}

	/**
	 * Reports an event of an activity's screen to analytics.
	 */
	public static void track(Activity activity, int event) {
		AnalyticsTracker.sendScreenView(activity, activity.getClass().getSimpleName() + "/" + event);
	}
}
