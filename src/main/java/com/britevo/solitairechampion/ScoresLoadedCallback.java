/*
 * When friend scores arrive, builds a FacebookScoreAdapter for them and posts an
 * AdapterSwapRunnable to the UI thread, which installs the pager and shows the friends page.
 */
package com.britevo.solitairechampion;

import java.util.List;
import java.util.Map;

final class ScoresLoadedCallback implements ScoresCallback {

    final HighScoresActivity activity;

    ScoresLoadedCallback(HighScoresActivity a) {
        this.activity = a;
    }

    @Override
    public void onScoresReady(List<Map<String, String>> friendScores) {
        String[] from = new String[] { "rank", "name", "score"};
        int[] to = new int[] { 
            R.id.rank, R.id.name, R.id.score 
        };

        // The activity's score becomes the adapter's bonus count, and the best score for
        // playerName becomes its player score.
        this.activity.selfScoresAdapter = new FacebookScoreAdapter(this.activity, friendScores,
            R.layout.friend_score_row, from, to, this.activity.score, this.activity.scoreTable.getBestScore(this.activity.playerName));

        this.activity.runOnUiThread(new AdapterSwapRunnable(this));
    }

}
