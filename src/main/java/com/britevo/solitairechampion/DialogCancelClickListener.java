/*
 * When any dialog button is pressed, marks the current score as submitted on the high-scores
 * activity. It ignores the dialog and the button id.
 */
package com.britevo.solitairechampion;

final class DialogCancelClickListener implements android.content.DialogInterface.OnClickListener {

    final HighScoresActivity activity;

    DialogCancelClickListener(HighScoresActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int id) {
        HighScoresActivity.markScoreSubmitted(this.activity);
    }

}
