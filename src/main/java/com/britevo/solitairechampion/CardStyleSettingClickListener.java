/*
 * Forwards a preference click to the static card-style screen in SettingsActivity for the activity
 * given at construction.
 */
package com.britevo.solitairechampion;

import android.preference.Preference;

final class CardStyleSettingClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    CardStyleSettingClickListener(SettingsActivity where) {
        activity = where;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.showCardStyles(activity);
        // Returning true marks the click as handled.
        return true;
    }
}
