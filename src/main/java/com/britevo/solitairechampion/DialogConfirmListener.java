/*
 * Handles a dialog button press with no further action; the held activity reference is not used by
 * the click handler.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

/**
 * Dialog confirm listener.
 * 
 * 
 */
final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    DialogConfirmListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
