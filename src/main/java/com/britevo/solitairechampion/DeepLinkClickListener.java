/*
 * On a click, resumes the saved game only when a game is in progress and the app config supports
 * deep linking. In any other case it calls the activity's start(). Player and config state are
 * read fresh on each click.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class DeepLinkClickListener implements View.OnClickListener {

    final MainMenuActivity activity;

    DeepLinkClickListener(MainMenuActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        GameData player = new GameData(this.activity.getApplicationContext());
        AppConfig appConfig = AppConfig.getInstance(this.activity.getApplicationContext());
        boolean deepLinkSupport = appConfig.supportsDeepLinking();
        
        if (player.isGameInProgress() && deepLinkSupport) {
            player.resumeGame();
            this.activity.resumeGameScreen();
        } else {
            this.activity.start();
        }
    }

}
