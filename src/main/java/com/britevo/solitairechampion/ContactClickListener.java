/*
 * Forwards a preference click to SettingsActivity.sendSupportEmail for the stored activity and
 * reports the click as handled.
 */
package com.britevo.solitairechampion;

import android.preference.Preference;

final class ContactClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    ContactClickListener(SettingsActivity where) {
        activity = where;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.sendSupportEmail(activity);
        return true;
    }

}
