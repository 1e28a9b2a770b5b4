/*
 * Base for the game's screens: on creation it starts a crash-reporting session, applies the user's
 * chosen language, then shows the new-game dialog or, when that returns false, checks for updates.
 * Each start initializes Tapjoy, and each resume applies the saved orientation lock unless the app
 * is configured as simplified solitaire.
 */
package com.britevo.solitairechampion;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.bugsense.trace.BugSenseHandler;
import com.britevo.solitairechampion.tapjoy.TapjoyInitializer;

import java.util.ArrayList;
import java.util.Locale;

public class CrimsonActivity extends BaseGameActivity {
	/**
	 * Static, so it is shared by every instance in the process; the first onCreate clears it.
	 */
	private static boolean firstLaunch = true;
	private ArrayList<ActivityStateChangesListener> stateListeners = new ArrayList<ActivityStateChangesListener>();
	private ActivityTracker screenTracker;
	private AppSettings settings;

	public static void startBugsenseSession(Context context) {
		BugSenseHandler.initAndStartSession(context, AppConfig.getInstance(context)
				.bugsenseId());
	}

	/**
	 * Null until onCreate has run.
	 */
	protected final AppSettings getSettings() {
		return settings;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startBugsenseSession(this);
		screenTracker = new ActivityTracker(this);
		settings = AppSettings.from(getApplicationContext());
		String language = settings.getLanguage();
		// Setting the locale here, before subclasses call setContentView, makes their layouts use
		// the chosen language; "auto" keeps the device locale. Example: "DE" becomes locale de.
		if (!language.equals("auto")) {
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = new Locale(language.toLowerCase());
			res.updateConfiguration(conf, dm);
		}

		if (firstLaunch) {
			firstLaunch = false;
		}
		// The update check runs only when showNewGameDialogIfNeeded returns false.
		if (!NewGameDialog.showNewGameDialogIfNeeded(this))
			UpdateChecker.checkForUpdate(this);
	}

	protected void onStart() {
		super.onStart();
		for (ActivityStateChangesListener listener : stateListeners) {
		}
		// Runs on every start, not only the first.
		TapjoyInitializer.initialize(getApplicationContext());
	}

	protected void onStop() {
		super.onStop();
		for (ActivityStateChangesListener listener : stateListeners) {
		}
	}

	protected void onResume() {
		super.onResume();
		if (!AppConfig.getInstance(this).simplifiedSolitaire()) {
			OrientationHelper.applyOrientationLock(AppSettings.from(this)
					.isOrientationLocked(), this);
			for (ActivityStateChangesListener listener : stateListeners) {
			}
		}
	}

	protected void onPause() {
		super.onPause();
		for (ActivityStateChangesListener listener : stateListeners) {
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		for (ActivityStateChangesListener listener : stateListeners) {
		}

		System.gc();
	}

	@Override
	public void onSignInStateChanged() {
	}

	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
	}

	public void onBackPressed() {
		super.onBackPressed();
	}
}
