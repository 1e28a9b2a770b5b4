package com.britevo.solitairechampion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.britevo.solitairechampion.gameengine.Positions;
import com.britevo.solitairechampion.model.BoardView;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.PhysicalCard;
import com.britevo.solitairechampion.model.PhysicalSlot;
import com.britevo.solitairechampion.swipe.SwipeTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Plays FreeCell on the game screen, opened from the main menu as the manifest joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	/**
	 * Each test gets a fresh main menu, and play() presses its button.
	 */
	private MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

	// Presses play on the main menu and opens the screen its intent resolves to.
	private ActivityController<? extends Activity> play() throws Exception {
		menu.findViewById(R.id.deep_link_button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// Resolved through the package manager, so the screen opened is the one the manifest maps
		// the intent to.
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		ActivityController<? extends Activity> controller = Robolectric
				.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
		// Runs work posted during setup before the test touches the board.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	// The board as "slot:card card |…".
	private static String board(GameActivity game) {
		StringBuilder text = new StringBuilder();
		for (PhysicalSlot slot : ((BoardView) game.gameEngine.getModel()).getSlots()) {
			text.append(slot.getSlot().getName()).append(':');
			for (Card card : slot.getSlot().getCards())
				text.append(card).append(' ');
			text.append('|');
		}
		return text.toString();
	}

	private static PhysicalSlot slot(GameActivity game, String name) {
		for (PhysicalSlot slot : ((BoardView) game.gameEngine.getModel()).getSlots())
			if (slot.getSlot().getName().equals(name))
				return slot;
		return null;
	}

	private static Card top(GameActivity game, String name) {
		// The last card in a slot's list is its top card. An empty slot gives null.
		Card last = null;
		for (Card card : slot(game, name).getSlot().getCards())
			last = card;
		return last;
	}

	private static void touch(GameActivity game, int action, int x, int y) {
		// Down time, event time and meta state are 0. Idling after each event runs posted work
		// before the next event.
		game.tableView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void drag(GameActivity game, Card card, int x, int y) {
		PhysicalCard view = card.getCardView();
		// Starts at the card's centre and moves through a midpoint, so the gesture reads as a drag
		// rather than a tap.
		int fromX = view.getX() + view.getWidth() / 2, fromY = view.getY() + view.getHeight() / 2;
		touch(game, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(game, MotionEvent.ACTION_MOVE, (fromX + x) / 2, (fromY + y) / 2);
		touch(game, MotionEvent.ACTION_MOVE, x, y);
		touch(game, MotionEvent.ACTION_UP, x, y);
	}

	private static void tap(GameActivity game, Card card) {
		PhysicalCard view = card.getCardView();
		int x = view.getX() + view.getWidth() / 2, y = view.getY() + view.getHeight() / 2;
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		touch(game, MotionEvent.ACTION_UP, x, y);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The farthest pile whose top card does not take the given card (a shorter move is a tap).
	private static String pileRefusing(GameActivity game, Card card) {
		for (int n = 8; n >= 1; n--) {
			Card top = top(game, "pile" + n);
			// A pile is passed over when its top is the card itself, or follows its rank in the
			// opposite colour. Returns null when every pile is passed over.
			if (top != card && !(top.followsRank(card) && top.isOppositeColor(card)))
				return "pile" + n;
		}
		return null;
	}

	private static boolean press(Activity activity, int key) {
		// Sends only the key-down event, since the activity handles keys in onKeyDown.
		return activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
	}

	private static boolean played(GameActivity game, int soundId) throws Exception {
		// The private soundPool field is read by reflection, so its shadow can report what was
		// played.
		java.lang.reflect.Field pool = game.soundManager.getClass().getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(game.soundManager)).wasResourcePlayed(soundId);
	}

	@Test
	public void playDealsABoardThatTapsAndDragsMoveByTheRules() throws Exception {
		GameActivity game = (GameActivity) play().get();
		String dealt = board(game);
		// Counts occurrences of " face up ". split gives one piece more than there are matches,
		// and no piece is lost at the end, because the text ends in '|'.
		assertEquals(52, dealt.split(" face up ").length - 1);
		// Foundations and free cells come after the piles and are all empty at the deal.
		assertTrue(dealt.endsWith("foundation1:|foundation2:|foundation3:|foundation4:|cell1:|cell2:|cell3:|cell4:|"));
		// The AdMob banner had no ad to show, so the mediator fell back and removed it.
		assertEquals(0, ((ViewGroup) game.findViewById(R.id.top_ad_layout)).getChildCount());
		TextView score = (TextView) game.findViewById(R.id.score_text);
		assertEquals("Score: 0, level 1 (0/100)", score.getText().toString());
		assertEquals(" : earn 200 points", ((TextView) game.findViewById(R.id.title_text)).getText().toString());

		// A tap sends the top card where the rules allow: a free cell or a foundation.
		Card tapped = top(game, "pile1");
		tap(game, tapped);
		String where = tapped.getSlot().getName();
		// The slot name is the failure message, so a failure shows where the card went.
		assertTrue(where, where.startsWith("cell") || where.startsWith("foundation"));
		// Either sound passes.
		assertTrue(played(game, R.raw.click) || played(game, R.raw.victory));

		// A touch keeps the screen on; five idle minutes let it turn off.
		int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(keepOn, game.getWindow().getAttributes().flags & keepOn);
		// Five minutes reach TableView's idle timeout, so its posted callback runs and the flag is
		// cleared.
		ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
		assertEquals(0, game.getWindow().getAttributes().flags & keepOn);

		// A drag onto a pile that does not take the card is refused; onto a free cell it lands.
		Card dragged = top(game, "pile2");
		Card refusing = top(game, pileRefusing(game, dragged));
		// The drop point is 10 px inside the refusing card's corner.
		drag(game, dragged, refusing.getCardView().getX() + 10, refusing.getCardView().getY() + 10);
		// A refused drag leaves the card in its own pile.
		assertEquals("pile2", dragged.getSlot().getName());
		PhysicalSlot cell = slot(game, "cell4");
		drag(game, dragged, cell.getPosition().getX() + 10, cell.getPosition().getY() + 10);
		assertEquals("cell4", dragged.getSlot().getName());
	}

	@Test
	public void aSwipeEasesOutInProportionToTheOffset() {
		SwipeTracker swipe = new SwipeTracker();
		swipe.addSample(0, 0);
		swipe.addSample(0, 100);
		// With samples at y 0 and 100, the eased offset at 400 is the whole 100.
		assertEquals(100.0, swipe.getEasedOffsetY(400), 0.001);
	}

	@Test
	public void menuGivesHintUndoAndANewDeal() throws Exception {
		GameActivity game = (GameActivity) play().get();
		BoardView table = (BoardView) game.gameEngine.getModel();
		String dealt = board(game);

		// The menu button (hint_button, or undo_button with mirrored controls) opens the menu.
		MenuFragment menuFragment = game.getMenuFragment();
		assertFalse(menuFragment.isMenuVisible());
		click(game, R.id.hint_button);
		assertTrue(menuFragment.isMenuVisible());

		// Option two shows a hint arrow.
		click(game, R.id.menu_second_button);
		// A hint sets the board's selection start.
		assertNotNull(table.getSelectionStart());
		assertFalse(menuFragment.isMenuVisible());

		// Option one takes the last move back.
		tap(game, top(game, "pile3"));
		// The tap must change the board; otherwise the undo check below proves nothing.
		assertNotEquals(dealt, board(game));
		click(game, R.id.hint_button);
		click(game, R.id.menu_first_button);
		assertEquals(dealt, board(game));

		// Option three asks first, then deals again.
		tap(game, top(game, "pile3"));
		click(game, R.id.hint_button);
		click(game, R.id.menu_third_button);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Accepting the dialog is what deals again. Nothing changes before that.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(played(game, R.raw.deal));
		String redealt = board(game);
		assertNotEquals(dealt, redealt);
		assertEquals(52, redealt.split(" face up ").length - 1);
		// After the new deal the free cells are empty again.
		assertTrue(redealt.endsWith("cell1:|cell2:|cell3:|cell4:|"));
	}

	@Test
	public void backPausesTheGameAndPlayResumesTheSameBoard() throws Exception {
		ActivityController<? extends Activity> controller = play();
		GameActivity game = (GameActivity) controller.get();
		tap(game, top(game, "pile4"));
		String board = board(game);

		// BACK shows the menu, MENU toggles it; BACK on the menu goes to the main menu with the game paused.
		assertTrue(press(game, KeyEvent.KEYCODE_BACK));
		assertTrue(game.getMenuFragment().isMenuVisible());
		press(game, KeyEvent.KEYCODE_MENU);
		assertFalse(game.getMenuFragment().isMenuVisible());
		press(game, KeyEvent.KEYCODE_MENU);
		assertTrue(game.getMenuFragment().isMenuVisible());
		press(game, KeyEvent.KEYCODE_BACK);
		assertEquals(MainMenuActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
		controller.pause().stop().destroy();
		GameData data = new GameData(menu);
		// Read after destroy, so the paused game must already have been stored by then.
		assertTrue(data.isGameInProgress() && data.isGamePaused());

		// Play resumes the same cards.
		GameActivity resumed = (GameActivity) play().get();
		// The resumed board matches the one left, card for card.
		assertEquals(board, board(resumed));
	}

	private static List<Card> cards(GameActivity game) {
		// Cards are collected in slot order, then in each slot's own order.
		List<Card> cards = new ArrayList<Card>();
		for (PhysicalSlot slot : ((BoardView) game.gameEngine.getModel()).getSlots())
			for (Card card : slot.getSlot().getCards())
				cards.add(card);
		return cards;
	}

	// Checks the latest dialog's title and presses its positive button.
	private static void confirm(int title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Titles are compared as text from the application's strings.
		assertEquals(RuntimeEnvironment.getApplication().getString(title), shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void finishingADealEndsTheGameOnTheHighScoresScreen() throws Exception {
		GameData data = new GameData(menu);
		// Five games won before this one; the win below makes six.
		data.setWonGames(5);
		// Pressed before playing, as in AppStartTest, where this button asks for sign-in.
		menu.findViewById(R.id.achievements_button).performClick();
		ActivityController<? extends Activity> controller = play();
		GameActivity game = (GameActivity) controller.get();
		// Four runs of alternating colours from the king down, each with an ace on top.
		String[] specs = new String[4];
		for (int n = 0; n < 4; n++) {
			specs[n] = "pile" + (n + 1);
			// Ranks run king to ace. The suit index is n + (rank % 2) * 4. For example, pile1
			// gives KS QH JS ... AS, and pile4 gives KC QD ... AC. Each pile ends in an ace.
			for (int rank = 0; rank < 13; rank++)
				specs[n] += " " + "KQJT98765432A".charAt(rank) + "SHDCHSCD".charAt(n + (rank % 2) * 4);
		}
		// The four specs together name all 52 cards.
		Positions.arrange(game.gameEngine, cards(game), specs);
		for (String ace : new String[] { "AS", "AH", "AD", "AC" })
			tap(game, Positions.find(cards(game), ace));

		// The auto-complete offer comes back after a rotation; accepting it plays every card home.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Rebuilds the activity as a rotation does. The offer must be shown again by the new
		// instance.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		game = (GameActivity) controller.get();
		confirm(R.string.autocomplete_title);
		assertEquals(52, board(game).split(" face up ").length - 1);
		// Every pile is empty once all cards are home.
		assertTrue(board(game).startsWith("pile1:|pile2:|pile3:|pile4:|pile5:|pile6:|pile7:|pile8:|"));

		// The 50th card home raises the level; then the victory, the score, and the high scores with it.
		confirm(R.string.level_up_title);
		confirm(R.string.victory_title);
		int score = game.gameEngine.getProgress().getScore();
		assertEquals(104, score);
		confirm(R.string.game_over_title);
		Intent highScores = shadowOf(game).getNextStartedActivity();
		assertEquals(HighScoresActivity.class.getName(), highScores.getComponent().getClassName());
		// The high scores screen gets the final score as the "score" extra.
		assertEquals(score, highScores.getIntExtra("score", 0));
		assertTrue(game.isFinishing());

		// Counted, an achievement unlocked, and no longer in progress: play deals a new game, asking for a rating.
		assertEquals(6, data.getWonGames());
		assertTrue(data.isAchievementUnlocked(R.string.achievement_first_blood));
		assertTrue(data.isAchievementUnlocked(R.string.achievement_apprentice));
		assertFalse(data.isAchievementUnlocked(R.string.achievement_adept));
		assertFalse(data.isGameInProgress());
		// A menu built after the game ended must start no game by itself.
		menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		for (Intent started; (started = shadowOf(menu).getNextStartedActivity()) != null; )
			assertFalse(started.getAction().startsWith("com.britevo.solitairechampionhd.START_"));
		GameActivity next = (GameActivity) play().get();
		assertTrue(board(next).endsWith("foundation1:|foundation2:|foundation3:|foundation4:|cell1:|cell2:|cell3:|cell4:|"));
		// The rating request comes with the next game. Accepting it opens the market page for the
		// package.
		confirm(R.string.rate_title);
		assertEquals("market://details?id=com.britevo.solitairechampionhd.freecell", shadowOf(next).getNextStartedActivity().getDataString());
		assertTrue(data.isRated());
	}

	@Test
	public void aSavedStateThatEndsTheGameOpensTheHighScoresInstead() {
		Bundle saved = new Bundle();
		saved.putBoolean("finish_game_on_resume", true);
		// Only create runs, so the move to the high scores happens in onCreate from the saved flag
		// alone.
		Activity game = Robolectric.buildActivity(FreeCellActivity.class).create(saved).get();
		assertEquals(HighScoresActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}
}
