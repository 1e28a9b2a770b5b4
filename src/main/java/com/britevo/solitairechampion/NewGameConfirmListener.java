package com.britevo.solitairechampion;

import android.content.DialogInterface;

final class NewGameConfirmListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    NewGameConfirmListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.updateChecker.launchMarket(activity);
        activity.progressStore.markRated();
    }
}
