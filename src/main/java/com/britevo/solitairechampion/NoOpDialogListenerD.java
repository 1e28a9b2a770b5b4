package com.britevo.solitairechampion;

import android.content.DialogInterface;

/**
 * Empty dialog listener.
 * 
 * 
 */
final class NoOpDialogListenerD implements DialogInterface.OnClickListener {
    final GameDialogHandler dialogOwner;

    NoOpDialogListenerD(final GameDialogHandler dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
