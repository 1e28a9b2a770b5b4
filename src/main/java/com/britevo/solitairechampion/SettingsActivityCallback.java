/*
 * Implements ActivityCallback with an empty onDismissed, so a dismissal reported through it
 * triggers no action.
 */
package com.britevo.solitairechampion;

final class SettingsActivityCallback implements ActivityCallback {
    final SettingsActivity activity;

    SettingsActivityCallback(SettingsActivity callbackActivity) {
        activity = callbackActivity;
    }

    @Override
    public final void onDismissed() {
    }
}
