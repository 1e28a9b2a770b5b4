package com.britevo.solitairechampion;

import android.preference.Preference;

final class SettingsPreferenceListener2 implements Preference.OnPreferenceClickListener {

	final SettingsActivity settingsActivity;

	SettingsPreferenceListener2(SettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		this.settingsActivity.adTracker.signOut();
		return true;
	}
}
