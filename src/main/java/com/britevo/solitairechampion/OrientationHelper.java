/*
 * Locks the activity to its current orientation, portrait or landscape, when asked to lock, and
 * otherwise hands orientation back to the sensor.
 */
package com.britevo.solitairechampion;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public final class OrientationHelper {
	public static void applyOrientationLock(boolean isOrientationLocked,
			Activity activity) {
		int screenOrientation = activity.getResources().getConfiguration().orientation;
		
		if (isOrientationLocked) {
			if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
				activity.setRequestedOrientation(ActivityInfo.
					SCREEN_ORIENTATION_PORTRAIT);
			} else {
				// Any orientation other than portrait, including undefined, locks to landscape.
				activity.setRequestedOrientation(ActivityInfo.
					SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else {
			activity.setRequestedOrientation(ActivityInfo.
				SCREEN_ORIENTATION_SENSOR);
		}
	}
}
