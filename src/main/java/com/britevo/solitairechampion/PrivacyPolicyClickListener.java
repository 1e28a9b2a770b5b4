/*
 * Forwards a preference click to SettingsActivity.showPrivacyPolicy for the stored activity and
 * reports the click as handled.
 */
package com.britevo.solitairechampion;

import android.preference.Preference;

final class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    PrivacyPolicyClickListener(SettingsActivity where) {
        activity = where;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.showPrivacyPolicy(activity);
        return true;
    }
}
