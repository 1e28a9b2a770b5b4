// Stand-in for Google Play services' Games: entry point to the games APIs (achievements only here).
// The local player's unlocked achievements are kept in memory and listed by the achievements screen's intent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;

import java.util.ArrayList;

public final class Games {
	public static final Api API = new Api();

	public static final Achievements Achievements = new Achievements() {
		// Unlocks are lost when the process ends; Play games services keeps them on its servers.
		private final ArrayList<String> unlocked = new ArrayList<String>();

		@Override
		public Intent getAchievementsIntent(GoogleApiClient apiClient) {
			if (!apiClient.isConnected())
				throw new IllegalStateException("GoogleApiClient is not connected yet.");
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
					.putStringArrayListExtra("unlocked", new ArrayList<String>(unlocked));
		}

		@Override
		public void unlock(GoogleApiClient apiClient, String id) {
			if (!apiClient.isConnected())
				throw new IllegalStateException("GoogleApiClient is not connected yet.");
			if (!unlocked.contains(id))
				unlocked.add(id);
		}
	};
}
