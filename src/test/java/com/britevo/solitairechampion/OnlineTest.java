/*
 * Robolectric tests of the app's networked features against a local server that StandInServer runs
 * from a temporary folder. Tests write files under that folder for the app to download (remote
 * variables and score lists) and read back the report files the server writes when the app posts.
 * Because the app's background work finishes off the main looper, await polls a condition,
 * sleeping real time and idling the looper between checks. After each test the served and received
 * files are deleted, and the static prompt flags and the Facebook session are reset so that
 * nothing carries into the next test in the same JVM.
 */
package com.britevo.solitairechampion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.britevo.solitairechampion.stats.StatsReporter;
import com.facebook.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import server.StandInServer;

/** The online parts against the server stand-in (stubs/server, started here) and the Facebook stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Each test instance calls serverFolder, but only the first call in the JVM starts the server.
	 */
	private final File server = serverFolder();

	/** Starts the server stand-in once per JVM on ports 80 and 443 and makes this JVM trust its new key. */
	static File serverFolder() {
		try {
			// The system property marks the server as started. It is set last, so if startup or
			// the trust setup throws, the next call tries again.
			String folder = System.getProperty("standin.server.folder");
			if (folder == null) {
				File dir = Files.createTempDirectory("standin").toFile();
				StandInServer.start(dir);
				// The trust store is the one the server wrote into its own folder.
				KeyStore trust = KeyStore.getInstance("PKCS12");
				try (InputStream in = new FileInputStream(new File(dir, "trust.p12"))) {
					trust.load(in, "standin".toCharArray());
				}
				TrustManagerFactory trusted = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trusted.init(trust);
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, trusted.getTrustManagers(), null);
				// Both defaults are replaced because HttpsURLConnection keeps its own default
				// socket factory apart from SSLContext's default.
				SSLContext.setDefault(context);
				HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
				System.setProperty("standin.server.folder", folder = dir.getPath());
			}
			return new File(folder);
		} catch (Exception e) {
			// Checked exceptions are wrapped so that serverFolder can be used in a field
			// initializer.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The path is relative to the server folder. Missing parent folders are created, and the text
	 * is written as UTF-8.
	 */
	private void serve(String path, String text) throws Exception {
		File file = new File(server, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** Runs the main looper until the background work has brought the condition about. */
	static void await(Callable<Boolean> condition) throws Exception {
		// The loop runs at most 200 rounds of a 50 ms sleep plus 20 ms of looper time, so the wait
		// gives up after about ten seconds of sleep. Callbacks that the background work posts to
		// the main thread run during the idles.
		for (int n = 0; n < 200 && !condition.call(); n++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		}
		assertTrue(condition.call());
	}

	private static ListView list(HighScoresActivity screen, int page) {
		return (ListView) ((ViewPager) screen.findViewById(R.id.pager)).findViewWithTag("page_" + page)
				.findViewById(R.id.scores_list);
	}

	// Each shown row of a page as "rank name score", with "+" for a shown invite icon.
	private static String rows(HighScoresActivity screen, int page) {
		// The 100 ms of looper time first lets pending list updates reach the views.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		ListView list = list(screen, page);
		StringBuilder text = new StringBuilder();
		for (int n = 0; n < list.getChildCount(); n++) {
			ViewGroup row = (ViewGroup) list.getChildAt(n);
			for (int id : new int[] { R.id.rank, R.id.name, R.id.score })
				if (row.findViewById(id).getVisibility() == View.VISIBLE)
					text.append(((TextView) row.findViewById(id)).getText()).append(' ');
			View invite = row.findViewById(R.id.inviteButton);
			text.append(invite != null && invite.getVisibility() == View.VISIBLE ? "+|" : "|");
		}
		return text.toString();
	}

	// The main menu's high scores button opens the screen.
	private static HighScoresActivity openHighScores() {
		// Each call builds a new menu, so the screen starts the same way it does from a fresh app
		// start.
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.high_scores_button).performClick();
		return Robolectric.buildActivity(HighScoresActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	@After
	public void leaveNothingBehind() throws Exception {
		for (String path : new String[] { "variables", "high-scores", "reports" })
			try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(new File(server, path).toPath())) {
				// Reverse path order deletes files before the folders that contain them. A folder
				// the test never served throws NoSuchFileException, which is ignored.
				files.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			} catch (java.nio.file.NoSuchFileException e) {
				// Nothing served there.
			}
		// These statics hold a per-run "not now" state, so they must be cleared between tests.
		NewGameDialog.dialogDismissed = false;
		UpdateChecker.checkSkipped = false;
		Session.setActiveSession(null);
	}

	@Test
	public void fetchedVariablesBringTheNewGameThenTheUpdatePromptOnTheNextStarts() throws Exception {
		serve("variables/new_game/google.txt", "string\ncom.example.othergame|Other Game\n");
		serve("variables/updates/google/freecellhd.txt", "integer\n2\n");
		// The first start finds nothing cached, so it shows no prompt and only starts the fetch.
		Robolectric.buildActivity(MainMenuActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		SharedPreferences variables = app.getSharedPreferences("online_variables", 0);
		// Fetched values are cached under "<path>_<type>" keys.
		await(() -> variables.contains("new_game/google_string") && variables.contains("updates/google/freecellhd_integer"));

		// The second start reads the cache. The new game offer comes first; once it has been
		// declined, the third start shows the update prompt.
		Robolectric.buildActivity(MainMenuActivity.class).setup();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.newGameTitle), shadowOf(prompt).getTitle().toString());
		assertTrue(shadowOf(prompt).getMessage().toString().contains("Other Game"));
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Robolectric.buildActivity(MainMenuActivity.class).setup();
		prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.updateTitle), shadowOf(prompt).getTitle().toString());
	}

	@Test
	public void aFinishedGamesReportReachesPostPhpWithItsFields() throws Exception {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.deep_link_button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		GameActivity game = (GameActivity) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// The engine finds no move left: the final score's OK ends the game.
		game.dialogController.onGameOver();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The server numbers received reports, so this is the first one.
		await(() -> new File(server, "reports/1.txt").length() > 0);
		StringBuilder fields = new StringBuilder();
		// Each report line is "key=value", and only the keys are kept. Comparing them as sets
		// ignores the order of the fields.
		for (String line : Files.readAllLines(new File(server, "reports/1.txt").toPath()))
			fields.append(line, 0, line.indexOf('=')).append(' ');
		assertEquals(new java.util.TreeSet<String>(java.util.Arrays.asList(("device_name os_num player_token unicode "
				+ "facebook_invited user_name country total_points final_level total_games_played time_played "
				+ "total_time_played referrer referrer_all app_name market_name facebook_id user_id app_id screen_width "
				+ "screen_height screen_dpi ad_free extra_reshuffles installed_games call_to_action app_version").split(" "))),
				new java.util.TreeSet<String>(java.util.Arrays.asList(fields.toString().split(" "))));
		String report = new String(Files.readAllBytes(new File(server, "reports/1.txt").toPath()), StandardCharsets.UTF_8);
		// The player token in the report is the user id that GameData stores.
		assertTrue(report, report.contains("player_token=" + new GameData(app).getUserId() + "\n"));
		assertTrue(report, report.contains("app_id=freecellhd\n") && report.contains("total_points=0\n"));
	}

	@Test
	public void downloadedScoreListsShowInOrderOnPagesTwoToFour() throws Exception {
		String[] lists = { "daily", "weekly", "monthly" };
		for (int n = 0; n < 3; n++)
			serve("high-scores/freecellhd/" + lists[n] + ".xml", "<scores><score name=\"Ann\" country=\"gb\" id=\"1\" value=\""
					+ (n + 3) + "00\"/><score name=\"Bob\" country=\"us\" id=\"2\" value=\"" + (n + 5) + "00\"/></scores>");
		HighScoresActivity screen = openHighScores();
		SharedPreferences cache = app.getSharedPreferences("high_scores", 0);
		// The test waits only for the monthly list's cache timestamp before checking all three
		// pages.
		await(() -> cache.contains("freecellhd_monthly_timestamp"));
		for (int page = 2; page <= 4; page++) {
			((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(page, false);
			shadowOf(Looper.getMainLooper()).idle();
			// Each page shows its list in descending score order. Page 3 (weekly) shows 700 first,
			// then 500.
			assertEquals("1 Bob " + (page + 3) + "00 |2 Ann " + (page + 1) + "00 |", rows(screen, page));
		}
	}

	@Test
	public void signedInFriendsShowWithTheirReportedScoresAndOnlyASentInviteIsRecorded() throws Exception {
		// The test posts a report for a friend's Facebook id with 1234 points, so the server has a
		// score to return for that friend.
		StatsReporter report = new StatsReporter("https://data.cardgame.example/post.php");
		report.addParam("facebook_id", "100000000000002");
		report.addParam("total_points", "1234");
		report.addParam("app_id", "freecellhd");
		report.send(new com.britevo.solitairechampion.stats.StatsCallback() {
			public void onSuccess(String response) {
			}

			public void onFailure() {
			}
		});
		// The reports folder exists once the server has saved the post.
		await(() -> new File(server, "reports").list() != null);

		HighScoresActivity screen = openHighScores();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
		pager.findViewWithTag("page_1").findViewById(R.id.loginButton).performClick();
		// Right after login the list holds only the player's own label entry, until the friends
		// have loaded.
		assertEquals(app.getString(R.string.player_score_label), ((Map<?, ?>) list(screen, 1).getAdapter().getItem(0)).get("name"));

		// After loading, two rows show. The friend with a reported score shows 1234, and the
		// friend without one shows an invite icon instead.
		await(() -> list(screen, 1).getCount() == 2);
		assertEquals(" Alice Friend 1234 | Bob Friend  +|", rows(screen, 1));
		GameData data = new GameData(app);
		// Login stored the player's own Facebook id.
		assertEquals("100000000000001", data.getFacebookId());

		View invite = list(screen, 1).getChildAt(1).findViewById(R.id.inviteButton);
		invite.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// button2 is the dialog's negative button. Closing with it records no invite.
		dialog.findViewById(android.R.id.button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!dialog.isShowing());
		assertEquals("", data.getFacebookInvited());
		invite.performClick();
		// button1 is the positive button. Sending the invite records the friend's id as invited.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("100000000000003", data.getFacebookInvited());
	}
}
