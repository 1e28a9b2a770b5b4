/*
 * Bridges SharedPreferences change events to a SettingsChangeListener.
 * AppSettings.registerListener creates one and registers it on the default preferences, keeping a
 * reference in a field because SharedPreferences holds registered listeners only weakly. On each
 * change the key is matched against fixed setting names, and the matching callback gets the new
 * value read back through AppSettings.
 */
package com.britevo.solitairechampion;

import android.content.SharedPreferences;

final class SettingsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener  {
    final AppSettings settings;
    private SettingsChangeListener listener;

    public SettingsPreferenceListener(AppSettings globalSettings,
                                      SettingsChangeListener changeListener) {
        settings = globalSettings;
        listener = changeListener;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs,
            String key) {
        // A null listener turns every change into a no-op.
        if (listener != null) {
            // Keys must match the literals used by the AppSettings getters or changes go
            // unreported; only the first six keys reach a callback.
            if (key.equals("game_sounds")) {
                listener.onGameSoundsChanged(settings.isGameSoundsEnabled());
            } else if (key.equals("orientation_lock")) {
                listener.onOrientationLockChanged(settings.isOrientationLocked());
            } else if (key.equals("enable_tap_and_hold")) {
                listener.onTapAndHoldChanged(settings.isTapAndHoldEnabled());
            } else if (key.equals("enable_scrolling")) {
                listener.onScrollingChanged(settings.isScrollingEnabled());
            } else if (key.equals("mirror_controls")) {
                listener.onMirrorControlsChanged(settings.isMirrorControls());
            } else if (key.equals("auto_turn")) {
                settings.isMirrorControls();
                // onAutoTurnChanged takes no argument, so the receiver reads the setting itself.
                listener.onAutoTurnChanged();
            } else if (key.equals("ad_networks")) {
                settings.getAdNetworks();
            } else if (key.equals("language")) {
                settings.getLanguage();
            }
        }
    }
}
