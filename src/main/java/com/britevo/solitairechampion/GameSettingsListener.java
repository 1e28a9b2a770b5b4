/*
 * Pushes each changed setting straight into the running game activity: sounds go to its sound
 * manager and the orientation lock to the activity. The rest become activity flags, menu state or
 * an engine refresh.
 */
package com.britevo.solitairechampion;

/*
 * Applies changed settings to the game activity.
 */
final class GameSettingsListener implements SettingsChangeListener {
    final GameActivity activity;

    GameSettingsListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGameSoundsChanged(boolean gameSoundsEnabled) {
        activity.soundManager.setEnabled(gameSoundsEnabled);
    }

    @Override
    public final void onOrientationLockChanged(boolean locked) {
        OrientationHelper.applyOrientationLock(locked, activity);
    }

    @Override
    public final void onTapAndHoldChanged(boolean enabled) {
        // The tap-and-hold setting is stored as fastMode, which GameDialogHandler.isFastMode
        // reports to the engine.
        activity.fastMode = enabled;
    }

    @Override
    public final void onScrollingChanged(boolean enabled) {
        // The scrolling setting drives showHints, which GameDialogHandler.isShowingHints returns.
        activity.showHints = enabled;
    }

    @Override
    public final void onMirrorControlsChanged(boolean enabled) {
        GameActivity.setMenuState(activity, enabled);
    }

    @Override
    public final void onAutoTurnChanged() {
        activity.gameEngine.refreshAutoTurn();
    }
}
