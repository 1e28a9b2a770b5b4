/*
 * Robolectric tests of the high-scores screen. Each test builds a fresh MainMenuActivity, turns
 * the intent that the menu or HighScoresActivity.startWithScore produced into a
 * HighScoresActivity, and drains the main looper before asserting anything. What the screen shows
 * is read through rows, which flattens one ViewPager page's laid-out list rows into text. What was
 * stored is read back through a GameData on the same menu context, which is built before the
 * screen runs and checked afterwards. The helpers for entering a name, pressing BACK and swiping
 * each end by idling the looper, so the work the event posts has run before the caller looks at
 * the views.
 */
package com.britevo.solitairechampion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.britevo.solitairechampion.gameengine.HighScoreTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HighScoresActivityTest {

	/**
	 * JUnit makes a new test instance per method, so every test gets its own menu, already set up.
	 * It serves as the context for GameData and as the caller whose started intents the helpers
	 * pick up.
	 */
	private MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

	/**
	 * Going through startWithScore means the test uses the exact extras a finished game would
	 * send. The for-result start recorded on the menu supplies the intent, setup runs create,
	 * start and resume, and the final idle lets posted work, such as showing the name dialog, run
	 * before the controller is returned.
	 */
	private ActivityController<HighScoresActivity> openWithScore(int score) {
		HighScoresActivity.startWithScore(menu, score);
		Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
		ActivityController<HighScoresActivity> controller = Robolectric.buildActivity(HighScoresActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	// Each row of a page's list as "rank country name score".
	private static String rows(Activity activity, int page) {
		// The page is found by its "page_N" tag inside the pager. Only child views are walked, so
		// the result covers the rows actually laid out, not every adapter item.
		ListView list = (ListView) ((ViewPager) activity.findViewById(R.id.pager)).findViewWithTag("page_" + page)
				.findViewById(R.id.scores_list);
		StringBuilder text = new StringBuilder();
		for (int n = 0; n < list.getChildCount(); n++) {
			ViewGroup row = (ViewGroup) list.getChildAt(n);
			// Each field is followed by a space and each row by '|', so two rows read like "1 USA
			// A 2476 |2 GBR B 2069 |", and a test can match a run of neighbouring rows with
			// contains.
			for (int id : new int[] { R.id.rank, R.id.countryDescription, R.id.name, R.id.score })
				text.append(((TextView) row.findViewById(id)).getText()).append(' ');
			// Checked here so that every test reading rows also proves each row draws its flag
			// with a FlagView.
			assertTrue(row.findViewById(R.id.countryFlag) instanceof FlagView);
			text.append('|');
		}
		return text.toString();
	}

	private static void submitName(AlertDialog dialog, String name) {
		((EditText) dialog.findViewById(R.id.player_name)).setText(name);
		// The idle after the click lets the posted save and list refresh run, so the caller's next
		// rows call sees the new entry.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Presses BACK and returns the screen then started, if any.
	private static Intent pressBack(Activity activity) {
		// Each getNextStartedActivity call removes one recorded intent, so looping until null
		// empties the queue. Whatever is recorded after the key press can then only come from BACK
		// itself.
		while (shadowOf(activity).getNextStartedActivity() != null)
			;
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Every BACK in these tests must finish the screen. A null return means BACK only finished
		// and started nothing.
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The drag is made of ten equal moves with 10 ms of looper time between them, so the pager
	 * sees a moving drag. A negative dx pulls content left and goes to the next page; for example,
	 * -200 becomes ten moves of -20 px.
	 */
	private static void swipe(ViewPager pager, int dx) {
		pager.beginFakeDrag();
		for (int step = 0; step < 10; step++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			pager.fakeDragBy(dx / 10f);
		}
		pager.endFakeDrag();
		// A second of looper time followed by computeScroll by hand lets the settle scroll reach
		// its end, so getCurrentItem reports the page that was landed on.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		pager.computeScroll();
		pager.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mainMenuOpensTheSeededOverviewAndBackLeavesTheMenuAsItWas() {
		menu.findViewById(R.id.high_scores_button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// The menu's button passes no score, so no name dialog is expected.
		HighScoresActivity screen = Robolectric.buildActivity(HighScoresActivity.class, intent).setup().get();

		// getCount counts adapter items, so this checks all ten seeded entries even if fewer rows
		// are laid out.
		assertEquals(10, ((ListView) ((ViewPager) screen.findViewById(R.id.pager)).findViewWithTag("page_0")
				.findViewById(R.id.scores_list)).getCount());
		assertTrue(rows(screen, 0).startsWith("1 USA Masta Canasta 2476 |2 GBR Maximus Decimus 2069 |"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		assertNull(pressBack(screen));
	}

	/**
	 * A score of 1500 lands between the third seeded score and 1255, so it shows as rank 4.
	 */
	@Test
	public void qualifyingScoresAreEnteredUnderTheNameGivenOnceEachAndStandInScoreOrder() {
		GameData data = new GameData(menu);
		ActivityController<HighScoresActivity> first = openWithScore(1500);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.new_high_score), shadowOf(dialog).getTitle().toString());
		// No name has been stored yet, so the first prompt starts empty.
		assertEquals("", ((EditText) dialog.findViewById(R.id.player_name)).getText().toString());
		submitName(dialog, "Ann");
		assertTrue(rows(first.get(), 0).contains("|4 USA Ann 1500 |5 PNG Joker 1255 |"));
		// The game is counted once the name has been submitted.
		assertEquals(1, data.getGamesPlayed());

		// Recreating the activity, as on rotation, must neither ask again nor count the game
		// again: the latest dialog is still the first one, and the count stays at 1.
		first.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, data.getGamesPlayed());

		// A score of 2100 beats 2069 but not 2476, so it becomes rank 2. The prompt is prefilled
		// with the name entered last time.
		ActivityController<HighScoresActivity> second = openWithScore(2100);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Ann", ((EditText) dialog.findViewById(R.id.player_name)).getText().toString());
		submitName(dialog, "Bob");
		assertTrue(rows(second.get(), 0).startsWith("1 USA Masta Canasta 2476 |2 USA Bob 2100 |3 GBR Maximus Decimus 2069 |"));

		// The stored table is 0-based and holds the ten seeded entries plus the two new ones. The
		// 2100 entry sits at index 1 (rank 2), and the 1500 entry has moved from rank 4 down to
		// rank 5, index 4. Both carry the player's user id.
		HighScoreTable stored = data.getHighScores();
		assertEquals("Bob", stored.getName(1));
		assertEquals("Ann", stored.getName(4));
		assertEquals(data.getUserId(), stored.getId(1));
		assertEquals(data.getUserId(), stored.getId(4));
		assertEquals(12, stored.size());
		assertEquals(2, data.getGamesPlayed());

		// Back after a game returns to the game's caller; no interstitial is ready (no fill).
		assertNull(pressBack(second.get()));
	}

	@Test
	public void cancelStoresNothingAndAScoreBelowAFullTableAsksNothing() {
		GameData data = new GameData(menu);
		// With nothing stored the table is not full, so even 900 brings up the prompt.
		ActivityController<HighScoresActivity> run = openWithScore(900);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel stores nothing. After recreation no new dialog appears, and the stored table
		// stays empty.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		run.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(data.getHighScores().isEmpty());

		// Fifteen entries from 100 to 1500 fill the table. A second 100 only ties the lowest
		// entry, so no dialog opens.
		HighScoreTable full = new HighScoreTable();
		for (int n = 1; n <= 15; n++)
			full.addScore("", "P" + n, "us", n * 100);
		data.setHighScores(full.serialize());
		openWithScore(100).recreate();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		// Both the cancelled 900 and the unasked 100 were counted, so a game counts whether or not
		// its score is kept.
		assertEquals(2, data.getGamesPlayed());

		// An ad-free player goes back to the main menu.
		data.saveGameId();
		HighScoresActivity screen = openWithScore(100).get();
		// For this player, BACK explicitly starts MainMenuActivity instead of only finishing.
		assertEquals(MainMenuActivity.class.getName(), pressBack(screen).getComponent().getClassName());
	}

	@Test
	public void swipingShowsTheFiveTitledPagesWithTheStoredServerLists() {
		String[] lists = { "daily", "weekly", "monthly" };
		// Lists are cached in the "high_scores" preferences as "freecellhd_<list>", one "name TAB
		// id TAB country TAB score" line per entry, with a fresh timestamp. For list n the two
		// scores are (n+3)00 and (n+5)00; for example, daily (n=0) holds 300 and 500.
		for (int n = 0; n < 3; n++)
			menu.getSharedPreferences("high_scores", 0).edit()
					.putString("freecellhd_" + lists[n], "Ann\t1\tgb\t" + (n + 3) + "00\nBob\t2\tus\t" + (n + 5) + "00\n")
					.putLong("freecellhd_" + lists[n] + "_timestamp", System.currentTimeMillis()).commit();
		menu.findViewById(R.id.high_scores_button).performClick();
		HighScoresActivity screen = Robolectric.buildActivity(HighScoresActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
		View indicator = screen.findViewById(R.id.indicator);

		String[] titles = { "overviewTitle", "friendsTitle", "dailyTitle", "weeklyTitle", "monthlyTitle" };
		// The screen opens on page 1, so no swipe precedes the first check. The walk then goes
		// back to page 0 and forward through page 4.
		int[] page = { 1, 0, 1, 2, 3, 4 };
		for (int n = 0; n < page.length; n++) {
			if (n > 0)
				swipe(pager, page[n] > page[n - 1] ? -200 : 200);
			assertEquals(page[n], pager.getCurrentItem());
			// The title string is looked up by its resource name and must match the indicator's
			// content description for the current page.
			assertEquals(screen.getString(screen.getResources().getIdentifier(titles[page[n]], "string", screen.getPackageName())),
					indicator.getContentDescription().toString());
			if (page[n] == 1)
				assertTrue(pager.findViewWithTag("page_1").findViewById(R.id.loginButton).isShown());
			if (page[n] >= 2)
				assertEquals("1 USA Bob " + (page[n] + 3) + "00 |2 GBR Ann " + (page[n] + 1) + "00 |", rows(screen, page[n]));
		}
	}

	@Test
	public void importedScoresAndPlayerNameReachTheScreen() {
		HighScoreTable old = new HighScoreTable();
		old.addScore("old-id", "Carol", "de", 3000);
		// The menu asked at creation for the export of a sibling game's high scores. The test
		// answers that request with a user id, a name and a serialized table.
		Intent export = shadowOf(menu).getNextStartedActivityForResult().intent;
		assertEquals("com.britevo.solitairechampion.freecell.HIGH_SCORES_EXPORT", export.getAction());
		shadowOf(menu).receiveResult(export, Activity.RESULT_OK, new Intent().putExtra("USER_ID", "old-id")
				.putExtra("USER_NAME", "Carol").putExtra("HIGH_SCORES", old.serialize()));

		// A score of 20 still prompts, and the prompt carries the imported name. Page 0 shows only
		// the imported entry, with its country "de" displayed as DEU.
		HighScoresActivity screen = openWithScore(20).get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Carol", ((EditText) dialog.findViewById(R.id.player_name)).getText().toString());
		assertEquals("1 DEU Carol 3000 |", rows(screen, 0));
	}
}
