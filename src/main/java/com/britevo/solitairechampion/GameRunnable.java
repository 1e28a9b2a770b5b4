/*
 * Refreshes the activity's score board on each run, holding only the activity it was built with.
 */
package com.britevo.solitairechampion;

final class GameRunnable implements Runnable {

    final GameActivity activity;

    GameRunnable(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateScoreBoard();
    }

}
