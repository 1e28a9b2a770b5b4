/*
 * Sign-out preference handler: calls signOut on the settings activity's game helper and returns
 * true to mark the click handled.
 */
package com.britevo.solitairechampion;

import android.preference.Preference;

final class SignOutClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity settingsActivity;

	SignOutClickListener(SettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		this.settingsActivity.gameHelper.signOut();
		return true;
	}
}
