package com.britevo.solitairechampion;

import android.content.DialogInterface;

/*
 * Keeps playing the current game when the player declines a new one.
 */
final class QuitCancelListener implements DialogInterface.OnClickListener {
    final GameDialogHandler dialogOwner;

    QuitCancelListener(final GameDialogHandler dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
