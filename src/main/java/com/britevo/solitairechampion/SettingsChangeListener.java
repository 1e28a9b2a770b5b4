/*
 * SettingsPreferenceListener calls these with the freshly read value when one of five settings
 * changes; onAutoTurnChanged carries no value, so implementers read it themselves.
 */
package com.britevo.solitairechampion;

/**
 * Called when the user changed a certain setting.
 */
public interface SettingsChangeListener {
    public void onGameSoundsChanged(boolean enabled);
    public void onOrientationLockChanged(boolean locked);
    public void onTapAndHoldChanged(boolean enabled);
    public void onScrollingChanged(boolean enabled);
    public void onMirrorControlsChanged(boolean enabled);
    public void onAutoTurnChanged();
}
