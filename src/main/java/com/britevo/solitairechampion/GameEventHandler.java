/*
 * Drives the game with fixed answers: fast mode on, hints off and no card style. It reacts to only
 * a few engine events. A win is handled and reported, then the timer is reset and the game layout
 * shown. A new-game request always asks for confirmation, and closing sends the report before the
 * game is closed.
 */
package com.britevo.solitairechampion;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.britevo.solitairechampion.gameengine.GameUiListener;
import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;

/*
 * Game UI listener with fixed settings: fast mode on, hints off and no card style.
 */
final class GameEventHandler implements GameUiListener {
    final GameActivity activity;

    GameEventHandler(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CardsStyle getCardsStyle() {
        // Null means no card style is supplied; callers of getCardsStyle must accept it.
        return null;
    }

    @Override
    public final void onCongratulate() {
    }

    @Override
    public final void onGameOver() {
        activity.showGameOver();
    }

    @Override
    public final void onBoardChanged() {
        activity.updateScoreBoard();
    }

    @Override
    public final void onGameWon() {
        activity.handleGameWon();
        activity.sendGameReport();

        // Reset the timer
        activity.resetElapsedTime();

        RelativeLayout gameLayout = ((RelativeLayout) activity.findViewById(R.id.game_layout));

        // startTime is set 1500 ms ahead of the current clock after the reset, so it lies in the
        // future when the layout becomes visible.
        activity.startTime = System.currentTimeMillis() + 1500;
        gameLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onAutoCompleteAvailable() {
        // Auto-complete starts at once, with no offer dialog, unlike GameDialogHandler.
        activity.gameEngine.autoComplete();

    }

    @Override
    public final void onNewGameRequested() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Asked even with zero moves; the later setCancelable(true) lets the back key dismiss it.
        builder.setMessage(activity.getResources().getString(R.string.restart_message))
                	.setCancelable(false)
                	.setPositiveButton(activity.getResources().getString(R.string.yes), new RestartConfirmListener(this))
                	.setNegativeButton(activity.getResources().getString(R.string.no), new RestartCancelListener(this))
                	.setCancelable(true).setTitle(activity.getResources().getString(R.string.restart_title))
                	.setIcon(R.drawable.dialog_icon);

        AlertDialog alert = builder.create();
        GameActivity.showDialog(alert);
    }

    @Override
    public final boolean isFastMode() {
        return true;
    }

    @Override
    public final boolean isShowingHints() {
        return false;
    }

    @Override
    public final void onStartNewGame() {
    }

    @Override
    public final void onShowNotice() {
    }

    @Override
    public final void onLevelUp() {
    }

    @Override
    public final void onMenuChanged() {
    }

    @Override
    public final void onScoreChanged() {
    }

    @Override
    public final void onCloseRequested() {
        // The report is sent while the game is still open, before closeGame.
        activity.sendGameReport();
        activity.closeGame();
    }

    @Override
    public final void onMenuKey() {
        activity.getMenuFragment().toggleMenu();
    }

}
