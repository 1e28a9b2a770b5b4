package com.britevo.solitairechampion;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class AnalyticsTracker {
	static Tracker tracker;

	/**
	 * Get a shared Google Analytics Tracker instance
	 * @param context Any context
	 * @return Google Analytics Tracker we can use for sending hits
	 */
	private static synchronized Tracker getTracker(Context context) {
		// Synchronized, so concurrent first calls build only one tracker; every later hit reuses
		// it.
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
			tracker = analytics.newTracker(LayoutIds.defaultLayoutId);
		}
		return tracker;
	}
	
	/**
	 * Send a screen view hit
	 * @param context Any context
	 * @param screenName Name of the screen shown
	 */
	public static void sendScreenView(Context context, String screenName) {
		Tracker tracker = getTracker(context);
		// The screen name stays set on the shared tracker, so it also applies to later hits until
		// it is replaced.
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}
}
