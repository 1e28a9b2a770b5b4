/*
 * Connects engine events to the activity's dialogs, toasts and score board, and answers the
 * engine's questions about card style, hints and fast mode from the activity's current settings.
 * Several dialogs set a flag on the activity before showing, and the listeners bound to their
 * buttons clear it, so the activity can tell which dialog is open. levelUpDialogShown also
 * suppresses the victory dialog. The move count decides whether quitting or starting over asks
 * first: with no moves the game is abandoned or restarted at once.
 */
package com.britevo.solitairechampion;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import com.britevo.solitairechampion.gameengine.GameUiListener;
import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;

/*
 * Game UI listener that shows the game's dialogs and uses the user's settings.
 */
final class GameDialogHandler implements GameUiListener {
	final GameActivity activity;

    GameDialogHandler(final GameActivity activity) {
    	this.activity = activity;
	}

	@Override
	public final CardsStyle getCardsStyle() {
		// Read on each call, so a style chosen in settings takes effect the next time the engine
		// asks.
		return activity.progressStore.getCardStyle();
	}

	@Override
	public final void onCloseRequested() {
        // With zero moves the game is abandoned directly, skipping the confirmation.
        if (activity.gameEngine.getProgress().getMoveCount() > 0) {
            GameActivity.confirmAbandonGame(activity);
        } else {
            activity.abandonGame();
        }
	}

	@Override
	public final boolean isShowingHints() {
		return activity.showHints;
	}

	@Override
	public final boolean isFastMode() {
		return activity.fastMode;
	}

	@Override
	public final void onBoardChanged() {
		activity.updateScoreBoard();
	}

	@Override
	public final void onGameOver() {
		activity.showGameOver();
	}

	@Override
	public final void onCongratulate() {
	}

	@Override
	public final void onScoreChanged() {
        // The tracker sees the new score before the board is redrawn; a score of 1000 or more
        // triggers its first-grand unlock.
        activity.achievementTracker.onScoreChanged(activity.gameEngine.getProgress().getScore());
        activity.updateScoreBoard();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final void onMenuChanged() {
		 // Invalidate the options menu
        try {
            // invalidateOptionsMenu exists only from API 11, so on older devices the call throws
            // NoSuchMethodError and the menu keeps its old state.
            activity.invalidateOptionsMenu();
        } catch (NoSuchMethodError e) {
            /* Don't invalidate here, game still functions without this */
        }
	}

	@Override
	public final void onLevelUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Set before showing, so a victory dialog raised while this one is flagged is skipped by
        // showVictoryDialog.
        activity.levelUpDialogShown = true;
        // The level_up_message format receives the current level from the engine's progress; the
        // dialog cannot be dismissed with the back key.
        builder.setMessage(String.format(activity.getResources().getString(R.string.level_up_message), activity.gameEngine.getProgress().getLevel())).setCancelable(false)
        		.setPositiveButton(activity.getResources().getString(R.string.ok), new LevelUpConfirmListener(this))
        		.setTitle(activity.getResources().getString(R.string.level_up_title))
        		.setIcon(R.drawable.dialog_icon);
        AlertDialog alert = builder.create();
        GameActivity.showDialog(alert);
	}

	@Override
	public final void onShowNotice() {
        Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.notice_message), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
	}

	@Override
	public final void onStartNewGame() {
		activity.startNewGame();
	}

	@Override
	public final void onNewGameRequested() {
        if (activity.gameEngine.getProgress().getMoveCount() > 0) {
            DialogInterface.OnClickListener confirmListener = new QuitConfirmListener(this);
            DialogInterface.OnClickListener cancelListener = new QuitCancelListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // dialogMessage is a shared buffer on the activity; clearing it first keeps text from
            // an earlier dialog out of this one.
            activity.dialogMessage.setLength(0);
            activity.dialogMessage.append(activity.getResources().getString(R.string.quit_message));
            if (activity.gameEngine.getProgress().getMoveCount() > 0) {
                activity.dialogMessage.append(activity.getResources().getString(R.string.quit_progress_warning));
                // The later setCancelable(true) overrides the earlier false, so this dialog can be
                // dismissed with the back key, which abandons nothing.
                builder.setMessage(activity.dialogMessage).setCancelable(false)
                		.setPositiveButton(activity.getResources().getString(R.string.yes), confirmListener)
                		.setNegativeButton(activity.getResources().getString(R.string.no), cancelListener).setCancelable(true);
            } else {
                builder.setMessage(activity.dialogMessage).setCancelable(false)
                		.setPositiveButton(activity.getResources().getString(R.string.ok), new QuitOkListener(this));
            }
            builder.setTitle(activity.getResources().getString(R.string.quit_title)).setIcon(R.drawable.dialog_icon);
            AlertDialog quitDialog = builder.create();
            GameActivity.showDialog(quitDialog);
        } else {
        	activity.startNewGame();
        }
	}

	@Override
	public final void onGameWon() {
		// Win bookkeeping in the activity runs before the victory dialog is requested.
		activity.handleGameWon();
		showVictoryDialog();
	}

	@Override
	public final void showVictoryDialog() {
        // The flag is set even when the dialog is skipped because a level-up dialog is flagged.
        activity.victoryDialogShown = true;
        if (!activity.levelUpDialogShown) {
            AlertDialog.Builder actionBuilder = new AlertDialog.Builder(activity);
            actionBuilder.setMessage(String.format(activity.getResources().getString(R.string.victory_message), activity.gameEngine.getProgress().getScore())).setCancelable(false)
                    .setPositiveButton(activity.getResources().getString(R.string.ok), new ResignConfirmListener(this))
                    .setTitle(activity.getResources().getString(R.string.victory_title)).setIcon(R.drawable.dialog_icon);
            AlertDialog alert = actionBuilder.create();
            GameActivity.showDialog(alert);
        }
	}

	@Override
	public final void onAutoCompleteAvailable() {
		AlertDialog.Builder actionBuilder = new AlertDialog.Builder(activity);
		// Not cancelable: the player must choose Yes, which auto-completes, or No, and both
		// listeners clear autocompleteDialogShown.
		actionBuilder.setMessage(activity.getResources().getString(R.string.autocomplete_message)).setCancelable(false)
						.setPositiveButton(activity.getResources().getString(R.string.yes), new AutoPlayConfirmListener(this))
						.setNegativeButton(activity.getResources().getString(R.string.no), new ResignCancelListener(this))
						.setTitle(activity.getResources().getString(R.string.autocomplete_title)).setIcon(R.drawable.dialog_icon);
		AlertDialog alert = actionBuilder.create();
		activity.autocompleteDialogShown = true;
		GameActivity.showDialog(alert);
	}

	@Override
	public final void onMenuKey() {
		activity.getMenuFragment().toggleMenu();
	}
}
