package com.britevo.solitairechampion;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Gets and sets settings used by the application.
 */
public final class AppSettings {
    /**
     * SharedPreferences keeps only a weak reference to registered listeners, so this field holds
     * the strong reference that keeps callbacks alive.
     */
    private SharedPreferences prefs;
    SettingsPreferenceListener changeListener;

    private AppSettings(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Used to get the settings of a specific application context */
    public static AppSettings from(Context activity) {
        // Each call makes a new instance, but all instances read the same default preferences
        // file.
        return new AppSettings(activity);
    }

    /**
     * Whether game sound effects are enabled.
     *
     * @return True if enabled, false otherwise.
     */
    public final boolean isGameSoundsEnabled() {
        // Defaults to true when unset, like auto_turn; the other boolean settings default to
        // false.
        return prefs.getBoolean("game_sounds", true);
    }

    /**
     * Whether orientation is locked.
     *
     * @return True if locked, false otherwise.
     */
    public final boolean isOrientationLocked() {
        return prefs.getBoolean("orientation_lock", false);
    }

    /**
     * Whether tap and hold is enabled.
     *
     * @return True if enabled, false otherwise.
     */
    public final boolean isTapAndHoldEnabled() {
        return prefs.getBoolean("enable_tap_and_hold", false);
    }

    /**
     * Whether scrolling is enabled.
     *
     * @return True if enabled, false otherwise.
     */
    public final boolean isScrollingEnabled() {
        return prefs.getBoolean("enable_scrolling", false);
    }

    /**
     * Gets the setting for controls mirroring.
     *
     * @return True if enabled, false otherwise.
     */
    public final boolean isMirrorControls() {
        return prefs.getBoolean("mirror_controls", false);
    }

    /**
     * Whether AutoTurn is enabled.
     *
     * @return True if enabled, false otherwise.
     */
    public final boolean isAutoTurn() {
        return prefs.getBoolean("auto_turn", true);
    }

    /**
     * Gets the enabled ad networks setting.
     *
     * @return Enabled ad networks
     */
    public final String getAdNetworks() {
        return prefs.getString("ad_networks", "default");
    }

    public final String getLanguage() {
        return prefs.getString("language", "auto");
    }

    /**
     * Sets a listener for when preferences are changed.
     * Only one concurrent listener can be used at the same time.
     *
     * @param listener Object to be notified about changes to preferences.
     */
    public final void registerListener(SettingsChangeListener listener) {
        // Calling again overwrites the field without unregistering the earlier listener, so
        // unregisterListener detaches only the latest one.
        changeListener = new SettingsPreferenceListener(this, listener);
        prefs.registerOnSharedPreferenceChangeListener(changeListener);
    }

    public final void unregisterListener() {
        prefs.unregisterOnSharedPreferenceChangeListener(changeListener);
        changeListener = null;
    }
}
