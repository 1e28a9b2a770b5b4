/*
 * Lets a dialog button just close the dialog; the click handler does nothing with the dialog, the
 * button index or the stored activity.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

/**
 * Empty dialog listener.
 * 
 * 
 */
final class NoOpDialogListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    NoOpDialogListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
