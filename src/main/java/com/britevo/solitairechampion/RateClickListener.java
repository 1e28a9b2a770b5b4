/*
 * Forwards a preference click to the stored activity's rateApp method and reports the click as
 * handled.
 */
package com.britevo.solitairechampion;

import android.preference.Preference;

final class RateClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    RateClickListener(SettingsActivity where) {
        activity = where;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.rateApp();
        return true;
    }
}
