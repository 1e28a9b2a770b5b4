/*
 * Opens the app's market page through the activity's market launcher, then records the app as
 * rated, whatever the user does on that page.
 */
package com.britevo.solitairechampion;

import android.content.DialogInterface;

final class RateConfirmListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    RateConfirmListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.marketLauncher.launchMarket(activity);
        activity.progressStore.markRated();
    }
}
