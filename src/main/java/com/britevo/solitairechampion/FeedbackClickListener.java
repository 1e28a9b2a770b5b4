package com.britevo.solitairechampion;

import android.preference.Preference;

final class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    FeedbackClickListener(SettingsActivity where) {
        activity = where;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.showPrivacyPolicy(activity);
        return true;
    }
}
