package com.britevo.solitairechampion;

import android.preference.Preference;

final class ShareClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    ShareClickListener(SettingsActivity where) {
        activity = where;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.showCardStyles(activity);
        return true;
    }
}
