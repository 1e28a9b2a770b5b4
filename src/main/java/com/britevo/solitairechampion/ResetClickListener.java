package com.britevo.solitairechampion;

import android.preference.Preference;

final class ResetClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    ResetClickListener(SettingsActivity where) {
        activity = where;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.showAboutDialog();
        return true;
    }
}
