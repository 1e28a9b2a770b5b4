/*
 * Robolectric tests that open secondary screens the way a user reaches them: each click on the
 * menu, settings or a list yields a recorded intent, and open checks that the intent names the
 * expected class before building the screen. Remote values are written straight into the
 * "online_variables" preferences in the same key format the fetcher uses, so the update and
 * new-game prompts can be tested without any network. Because a "not now" answer is kept in static
 * flags, those flags are cleared before and after every test. Links into the store are read back
 * with market, which skips the import request the main menu sends when it starts.
 */
package com.britevo.solitairechampion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britevo.solitairechampion.graphics.CardPictures;
import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;
import com.britevo.solitairechampion.graphics.CardPictures.CardsType;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.BoardView;
import com.britevo.solitairechampion.model.PhysicalSlot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Settings, card styles, games list, privacy policy, champion prompt, the remote prompts and the referrer receiver,
 * opened as the manifest and the screens join them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * A main menu is set up for every test, which also records that start's import request among
	 * its started intents.
	 */
	private MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

	// A prompt's "not now" lasts for one run of the app; each test is a fresh run.
	@Before
	@After
	public void newRun() {
		UpdateChecker.checkSkipped = false;
		NewGameDialog.dialogDismissed = false;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Only explicit intents pass this check, because an intent without a component has no
		// class name to compare.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	// Presses play on the main menu and opens the game screen its intent resolves to.
	private ActivityController<? extends Activity> play() throws Exception {
		// The play button's intent may name no class, so the activity is found by resolving it
		// against the manifest and then loaded by name.
		menu.findViewById(R.id.deep_link_button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		ActivityController<? extends Activity> game = Robolectric
				.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
		idle();
		return game;
	}

	/**
	 * Items are matched by identity, not equals, and each match is clicked. A view is built fresh
	 * from the adapter because the list may not have laid out that row. If no item matches,
	 * nothing is clicked.
	 */
	private static void clickItem(ListView list, Object item) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) == item)
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		idle();
	}

	@SuppressWarnings("deprecation")
	private static void clickPreference(SettingsActivity settings, String key) {
		// The Preference object found by its key is itself an item of the settings list's adapter,
		// so it can be clicked like a row.
		clickItem(settings.getListView(), settings.findPreference(key));
	}

	private static void storeRemote(Context context, String name, String type, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences("online_variables", 0).edit();
		// Only Integer and String values are handled, and any other value fails the String cast.
		// For example, ("updates/google/freecellhd", "integer", 2) stores 2 under
		// "updates/google/freecellhd_integer", plus a current
		// "updates/google/freecellhd_timestamp".
		if (value instanceof Integer)
			editor.putInt(name + "_" + type, (Integer) value);
		else
			editor.putString(name + "_" + type, (String) value);
		editor.putLong(name + "_timestamp", System.currentTimeMillis()).commit();
	}

	// The link of the next page opened (the main menu's high-score import request goes before it).
	private static String market(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Intents that are not ACTION_VIEW are skipped until a view intent is found, and its data
		// string is the link that was opened.
		while (!Intent.ACTION_VIEW.equals(intent.getAction()))
			intent = shadowOf(activity).getNextStartedActivity();
		return intent.getDataString();
	}

	@Test
	public void settingsFromTheGameMenuTurnSoundsOffAndMirrorTheMenuButton() throws Exception {
		ActivityController<? extends Activity> controller = play();
		GameActivity game = (GameActivity) controller.get();
		// The hint button starts out visible, so the later GONE check proves the mirror setting
		// took effect.
		assertEquals(View.VISIBLE, game.findViewById(R.id.hint_button).getVisibility());
		game.findViewById(R.id.hint_button).performClick();
		game.findViewById(R.id.prev_button).performClick();
		ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(RequestCodes.SETTINGS, request.requestCode);
		// The game is paused while settings are open, as it would be on a device, so the resume
		// below is where the changed settings are picked up.
		controller.pause();

		SettingsActivity settings = open(SettingsActivity.class, request.intent);
		clickPreference(settings, "game_sounds");
		clickPreference(settings, "mirror_controls");
		// The sound setting is read back through AppSettings on the game's context, not through
		// the settings screen.
		assertFalse(AppSettings.from(game).isGameSoundsEnabled());
		settings.finish();
		controller.resume();
		idle();

		// The one menu button moved to the other side; a move plays no sound.
		assertEquals(View.GONE, game.findViewById(R.id.hint_button).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.undo_button).getVisibility());
		// The last card of the first slot is the one tapped, because the loop keeps each card in
		// turn and ends on the last.
		PhysicalSlot pile = ((BoardView) game.gameEngine.getModel()).getSlots().iterator().next();
		Card card = null;
		for (Card c : pile.getSlot().getCards())
			card = c;
		String before = card.getSlot().getName();
		// The tap lands at the centre of the card's view, in the table view's coordinates.
		int x = card.getCardView().getX() + card.getCardView().getWidth() / 2;
		int y = card.getCardView().getY() + card.getCardView().getHeight() / 2;
		// A down and an up at the same point form a tap, which must move the card to another slot.
		game.tableView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.tableView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		idle();
		assertNotEquals(before, card.getSlot().getName());
		// soundPool is a private field, so it is read by reflection in order to ask the shadow
		// which sounds were played.
		java.lang.reflect.Field pool = game.soundManager.getClass().getDeclaredField("soundPool");
		pool.setAccessible(true);
		SoundPool sounds = (SoundPool) pool.get(game.soundManager);
		assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.click) || shadowOf(sounds).wasResourcePlayed(R.raw.victory));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void settingsEntriesOpenWhatTheySayAndAPickedCardStyleReachesTheGame() throws Exception {
		menu.findViewById(R.id.settings_button).performClick();
		SettingsActivity settings = open(SettingsActivity.class, shadowOf(menu).getNextStartedActivityForResult().intent);
		// The debug entry is absent from the settings list.
		assertNull(settings.findPreference("debug"));

		clickPreference(settings, "contact");
		// The contact entry starts an intent that carries the mail intent in EXTRA_INTENT.
		Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		clickPreference(settings, "rate_me");
		assertEquals("market://details?id=com.britevo.solitairechampionhd.freecell", market(settings));

		clickPreference(settings, "privacy_policy");
		PrivacyPolicyActivity policy = open(PrivacyPolicyActivity.class, shadowOf(settings).getNextStartedActivity());
		assertEquals("Version 1.0", ((TextView) policy.findViewById(R.id.version_text)).getText().toString());

		clickPreference(settings, "card_style");
		CardStylesActivity styles = open(CardStylesActivity.class, shadowOf(settings).getNextStartedActivity());
		ListView list = (ListView) styles.findViewById(R.id.card_styles_list);
		// The style list has 15 entries. The pick is made by enum ordinal, which only works while
		// the adapter follows CardsStyle order.
		assertEquals(15, list.getAdapter().getCount());
		clickItem(list, list.getAdapter().getItem(CardsStyle.DRAGON_RED.ordinal()));
		assertTrue(styles.isFinishing());

		play();
		Bitmap style = CardPictures.getStyleBitmap();
		// The style bitmap's source resource is named after the picked style, so its entry name
		// must end in "_dragon_red".
		String name = app.getResources().getResourceEntryName(shadowOf(style).getCreatedFromResId());
		assertTrue(name, name.endsWith("_dragon_red"));
		// The card back asked for first after the card type changes is the new type's.
		CardPictures.configure(app, CardsType.LARGE, CardsStyle.DRAGON_RED);
		assertEquals(R.drawable.card_back_large, shadowOf(CardPictures.getCardBack()).getCreatedFromResId());
		// CardPictures is configured through static calls, so SCALABLE is set back for tests that
		// run later in this JVM.
		CardPictures.configure(app, CardsType.SCALABLE, CardsStyle.DRAGON_RED);
	}

	@Test
	public void promoButtonOpensTheGamesListWhichStartsOrMarketsAGame() {
		// A store app takes market links; no other solitaire game is installed.
		ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		links.addCategory(Intent.CATEGORY_DEFAULT);
		links.addDataScheme("market");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, links);
		// With activity checking on, starting an intent that no activity resolves fails. The
		// market link must therefore match the store activity registered above.
		shadowOf(app).checkActivities(true);

		menu.findViewById(R.id.promo_button).performClick();
		GamesListActivity list = open(GamesListActivity.class, shadowOf(menu).getNextStartedActivity());
		ListView installed = (ListView) list.findViewById(R.id.installed_games_list);
		ListView available = (ListView) list.findViewById(R.id.available_games_list);
		// The installed list holds one game and the available list holds three.
		assertEquals(1, installed.getAdapter().getCount());
		assertEquals(3, available.getAdapter().getCount());
		View row = available.getAdapter().getView(0, null, available);
		assertEquals("Klondike", ((TextView) row.findViewById(R.id.game_title)).getText().toString());
		assertEquals("Not installed", ((TextView) row.findViewById(R.id.game_status)).getText().toString());

		clickItem(available, available.getAdapter().getItem(0));
		// The store link carries a referrer whose utm source, medium and campaign are URL-encoded.
		assertEquals("market://details?id=com.britevo.solitairechampionhd.klondike&referrer=utm_source%3Dself_game_button"
				+ "%26utm_medium%3Dself_game_button%26utm_campaign%3Dself_game_button", market(list));
		// Opening the store leaves the games list open.
		assertFalse(list.isFinishing());

		clickItem(installed, installed.getAdapter().getItem(0));
		Intent start = shadowOf(list).getNextStartedActivity();
		// Starting an installed game asks for a new game through the extra, finishes the list and
		// records the game as the last one played in the "shared" preferences.
		assertEquals("com.britevo.solitairechampionhd.START_FREECELL", start.getAction());
		assertTrue(start.getBooleanExtra("new_game", false));
		assertTrue(list.isFinishing());
		assertEquals("freecell", app.getSharedPreferences("shared", 0).getString("last_game", ""));
	}

	@Test
	public void storedRemoteValuesBringTheUpdateAndNewGamePrompts() {
		// The main menu was opened with nothing stored: no prompt; nor with this version (1) stored.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// An empty new-game value and a stored version equal to this app's version bring no
		// prompt.
		storeRemote(app, "new_game/google", "string", "");
		storeRemote(app, "updates/google/freecellhd", "integer", 1);
		Robolectric.buildActivity(MainMenuActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A version above this one (versionCode 1) asks; yes opens the market, no skips it for this run.
		storeRemote(app, "updates/google/freecellhd", "integer", 2);
		MainMenuActivity asked = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update available", shadowOf(update).getTitle().toString());
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Yes opens the store but sets no skip, so the next start asks again.
		assertEquals("market://details?id=com.britevo.solitairechampionhd.freecell", market(asked));
		Robolectric.buildActivity(MainMenuActivity.class).setup();
		update = ShadowAlertDialog.getLatestAlertDialog();
		// No skips the update for this run, so after the next start the latest dialog is still
		// this one.
		update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		Robolectric.buildActivity(MainMenuActivity.class).setup();
		assertTrue(update == ShadowAlertDialog.getLatestAlertDialog());

		// A game named by new_game that is not installed is offered first.
		storeRemote(app, "new_game/google", "string", "com.britevo.solitairechampionhd.klondike|Klondike");
		MainMenuActivity offered = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// The offer takes its message from the display name after the '|' in the stored value.
		assertEquals("Try our new game, Klondike!", shadowOf(offer).getMessage().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=com.britevo.solitairechampionhd.klondike", market(offered));
	}

	@Test
	public void championPromptRatesKlondikeAndCloses() {
		// The champion prompt is built without an intent, so nothing on this screen depends on
		// extras.
		ChampionPromptActivity prompt = Robolectric.buildActivity(ChampionPromptActivity.class).setup().get();
		prompt.findViewById(R.id.rate_button).performClick();
		assertEquals("market://details?id=com.britevo.solitairechampionhd.klondike", market(prompt));
		prompt.findViewById(R.id.close_button).performClick();
		assertTrue(prompt.isFinishing());
	}

	@Test
	public void installReferrerIsStoredForTheGameReport() {
		// The broadcast reaches the receiver registered in the manifest for this action, which
		// saves the referrer under "referrer" in the "referrals" preferences.
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friend"));
		idle();
		assertEquals("utm_source=friend", app.getSharedPreferences("referrals", 0).getString("referrer", ""));
	}
}
