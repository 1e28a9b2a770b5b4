/*
 * Backs the No button of GameEventHandler's restart dialog; pressing it changes nothing, so the
 * current game is left as it was.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

/*
 * Does nothing when the user cancels a restart.
 */
final class RestartCancelListener implements DialogInterface.OnClickListener {
    final GameEventHandler dialogOwner;

    RestartCancelListener(final GameEventHandler dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
