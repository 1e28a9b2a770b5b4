package com.britevo.solitairechampion;

import android.app.Activity;

/**
 * Reports the screen of an activity to analytics when it is created.
 */
public final class ActivityTracker {
	public ActivityTracker(Activity activity) {
		AnalyticsTracker.sendScreenView(activity, activity.getClass().getSimpleName());
	}
}
