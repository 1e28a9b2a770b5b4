/*
 * Restarts after the user confirms: the game report goes out first, then a tracking event with
 * code 2 is logged, and only then is the game abandoned.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

/*
 * Restarts the game when the user confirms.
 */
final class RestartConfirmListener implements DialogInterface.OnClickListener {
    final GameEventHandler dialogOwner;

    RestartConfirmListener(final GameEventHandler dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialogOwner.activity.sendGameReport();
        ActivityTracker.track(dialogOwner.activity, 2);
        dialogOwner.activity.abandonGame();
    }
}
