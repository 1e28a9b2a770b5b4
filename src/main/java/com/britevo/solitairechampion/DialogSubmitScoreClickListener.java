/*
 * A dialog button listener that submits the player's score for the high-scores screen it holds,
 * then marks that score as submitted.
 */
package com.britevo.solitairechampion;

final class DialogSubmitScoreClickListener implements android.content.DialogInterface.OnClickListener {

    final HighScoresActivity activity;

    DialogSubmitScoreClickListener(HighScoresActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int id) {
        HighScoresActivity.submitScore(this.activity);
        // Runs only after submitScore returns, so a submit that throws leaves the score unmarked.
        HighScoresActivity.markScoreSubmitted(this.activity);
    }

}
