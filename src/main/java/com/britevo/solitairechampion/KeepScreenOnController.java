/*
 * Toggles FLAG_KEEP_SCREEN_ON on the activity's window, so the screen stays lit between
 * keepScreenOn and allowScreenOff while that window is visible.
 */
package com.britevo.solitairechampion;

import android.view.WindowManager;

/**
 * Controller to keep the screen on.
 * 
 *
 */
final class KeepScreenOnController implements ScreenFlagsController {
	final GameActivity activity;
	
	KeepScreenOnController(final GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void keepScreenOn() {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public final void allowScreenOff() {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

}
