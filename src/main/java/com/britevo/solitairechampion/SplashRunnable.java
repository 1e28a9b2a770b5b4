/*
 * Leaves the splash screen: starts the activity's nextActivity class, then finishes the splash so
 * Back does not return to it.
 */
package com.britevo.solitairechampion;

import android.content.Intent;

final class SplashRunnable implements Runnable {

	final BaseSplashScreenActivity activity;

	SplashRunnable(BaseSplashScreenActivity splashScreenActivity) {
		activity = splashScreenActivity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, activity.nextActivity);
		activity.startActivity(intent);
		activity.finish();
	}
}
