/*
 * Checks start-up end to end under Robolectric. The launcher screen finishes itself after three
 * seconds and opens the main menu, whose five buttons must be shown. The achievements button must
 * start a screen for result code 5001, and a cancelled high scores export must still mark the
 * import as done. Restarting the menu starts a game only once one is marked in progress.
 */
package com.britevo.solitairechampion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void launcherShowsMainMenuWhichStaysUntilAGameIsInProgress() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Advancing three seconds lets the launcher's delayed step run, after which its next
		// started activity must be the main menu.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class, next).setup();
		MainMenuActivity menu = controller.get();
		for (int id : new int[] { R.id.deep_link_button, R.id.high_scores_button, R.id.settings_button,
				R.id.promo_button, R.id.achievements_button })
			assertTrue(menu.findViewById(id).isShown());

		// The achievements button asks for sign-in, then opens the achievements screen.
		menu.findViewById(R.id.achievements_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5001, shadowOf(menu).getNextStartedActivityForResult().requestCode);

		// The high scores export asked for at the start is asked once, even when it answers with nothing.
		shadowOf(menu).receiveResult(new Intent("com.britevo.solitairechampion.freecell.HIGH_SCORES_EXPORT"),
				Activity.RESULT_CANCELED, null);
		assertTrue(new GameData(menu).isHighScoresImported());

		// No game saved: stop/start stays on the menu; a game in progress is resumed on start.
		assertFalse(restartStartsGame(controller));
		// The game is marked on the same menu that is restarted next, so the second restart finds
		// a game in progress.
		new GameData(menu).markGameInProgress();
		assertTrue(restartStartsGame(controller));
		assertFalse(menu.isFinishing());
	}

	/**
	 * Runs the menu through pause, stop, restart and resume, then drains every intent it started.
	 * It reports whether any had the start-game action. Draining also empties the queue, so a
	 * later call sees only its own starts.
	 */
	private static boolean restartStartsGame(ActivityController<MainMenuActivity> controller) {
		controller.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		boolean started = false;
		for (Intent i; (i = shadowOf(controller.get()).getNextStartedActivity()) != null; )
			started |= "com.britevo.solitairechampionhd.START_FREECELL".equals(i.getAction());
		return started;
	}
}
