/*
 * Abandons the current game through the activity for any button it is attached to, ignoring which
 * button was pressed.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

/**
 * Dialog quit listener.
 * 
 * 
 */
final class DialogQuitListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    DialogQuitListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.abandonGame();
    }
}
