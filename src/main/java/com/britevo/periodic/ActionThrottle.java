/*
 * Decides whether a periodic action is due by comparing the clock with a timestamp stored in the
 * periodic_actions preferences under the key plus _timestamp.
 */
package com.britevo.periodic;

import android.content.Context;
import android.content.SharedPreferences;

public final class ActionThrottle {

	private SharedPreferences prefs;
	private String key;
	private long intervalMillis;

	public ActionThrottle(Context context, String key, long intervalMillis) {
		prefs = context.getSharedPreferences("periodic_actions",
				Context.MODE_PRIVATE);
		this.key = key;
		this.intervalMillis = intervalMillis;
	}

	public final boolean isDue() {
		boolean firstShow = false;
		long millis = System.currentTimeMillis();
		// An unset timestamp reads as 0, so the first call returns true; a true result stores now,
		// which restarts the interval from that moment.
		if (millis > prefs.getLong(key + "_timestamp", 0L) + intervalMillis) {
			firstShow = true;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(key + "_timestamp", millis);
			editor.commit();
		}
		return firstShow;
	}

}
