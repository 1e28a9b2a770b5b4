/*
 * On any dialog button, resets the high scores and then reloads them, so the reload always runs
 * after the reset.
 */
package com.britevo.solitairechampion;

final class ResetScoresClickListener implements android.content.DialogInterface.OnClickListener {

    final HighScoresActivity activity;

    ResetScoresClickListener(HighScoresActivity a) {
        this.activity = a;
    }
    
    @Override 
    public void onClick(android.content.DialogInterface dialog, int id) {
        this.activity.resetScores();
        this.activity.reloadScores();
    }

}
