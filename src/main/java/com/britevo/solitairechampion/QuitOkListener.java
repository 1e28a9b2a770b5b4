/*
 * Backs the quit dialog's OK button without side effects; the owning handler is stored but not
 * used when clicked.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

/**
 * Empty dialog listener.
 * 
 * 
 */
final class QuitOkListener implements DialogInterface.OnClickListener {
    final GameDialogHandler dialogOwner;

    QuitOkListener(final GameDialogHandler dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
