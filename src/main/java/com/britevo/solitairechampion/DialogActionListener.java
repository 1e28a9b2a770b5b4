/*
 * Starts a new game through the activity whenever any button it is attached to is pressed, since
 * the button index is not checked.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

/**
 * Dialog listener that starts a new game.
 * 
 * 
 */
final class DialogActionListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    DialogActionListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startNewGame();
    }
}
