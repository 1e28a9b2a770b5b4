/*
 * On a long press, resumes a game in progress or else begins sign-in. Both branches set handled,
 * so the long press is always reported as consumed. Unlike the plain click, it does not check the
 * deep-linking setting.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class DeepLinkLongClickListener implements View.OnLongClickListener {

    final MainMenuActivity activity;

    DeepLinkLongClickListener(MainMenuActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean handled = false; 
        GameData player = new GameData(this.activity.getApplicationContext());
        if (player.isGameInProgress()) {
            player.resumeGame();
            this.activity.resumeGameScreen();
            handled = true;
        } else {
            this.activity.beginSignIn();
            handled = true;
        }
        return handled;
    }

}
