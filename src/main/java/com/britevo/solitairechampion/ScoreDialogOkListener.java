package com.britevo.solitairechampion;

import android.content.DialogInterface;

/*
 * Ends the game once the player has seen the final score.
 */
final class ScoreDialogOkListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    ScoreDialogOkListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GameActivity.endGame(activity);
    }
}
