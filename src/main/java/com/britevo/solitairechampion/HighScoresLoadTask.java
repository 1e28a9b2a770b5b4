/*
 * Fills the daily, weekly and monthly score pages in the background. It uses the cached text
 * first, then fetches fresh scores for each period whose cache is older than the TTL and rebuilds
 * that adapter. Adapters are stored on the activity but bound to pages only through runOnUiThread,
 * because doInBackground runs off the UI thread, where views must not be touched.
 */
package com.britevo.solitairechampion;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.SimpleAdapter;

import com.britevo.solitairechampion.gameengine.ScoreBoard;

final class HighScoresLoadTask extends AsyncTask {

    final HighScoresActivity activity;

    @Override
    protected Object doInBackground(Object... params) {
        Context context = this.activity;
        String appCode = AppConfig.getInstance(this.activity).appCode();
        HighScoreCache cache = new HighScoreCache(context, appCode);
        // from and to pair by index: "rank" fills R.id.rank, "fb_id" fills R.id.profilePicture,
        // and so on through "score" into R.id.score.
        String[] from = new String[] { 
            "rank", "fb_id", "country", "country_desc", "name", "score"
        };
        int[] to = new int[] { 
            R.id.rank, R.id.profilePicture, R.id.countryFlag, R.id.countryDescription, R.id.name, R.id.score 
        };
        
        this.activity.dailyScoresAdapter = new CountryScoreAdapter(this.activity, this.activity.dailyScores,
            cache, "daily", R.layout.score_row, from, to);

        // The cached adapter is bound only when the activity's daily board reports at least one
        // entry.
        if (this.activity.dailyScores.size() > 0) {
            attachAdapter("page_2", this.activity.dailyScoresAdapter);
        }

        this.activity.weeklyScoresAdapter = new CountryScoreAdapter(this.activity, this.activity.weeklyScores,
            cache, "weekly", R.layout.score_row, from, to);

        if (this.activity.weeklyScores.size() > 0) {
            attachAdapter("page_3", this.activity.weeklyScoresAdapter);
        }

        this.activity.monthlyScoresAdapter = new CountryScoreAdapter(this.activity, this.activity.monthlyScores,
            cache, "monthly", R.layout.score_row, from, to);

        if (this.activity.monthlyScores.size() > 0) {
            attachAdapter("page_4", this.activity.monthlyScoresAdapter);
        }

        // Now go out and fetch new scores from the web.
        if (cache.refreshIfOutdated("daily")) {
            // A fresh ScoreBoard parses the text that refreshIfOutdated just wrote. If that fetch
            // failed, this rebinds the same older cached text.
            this.activity.dailyScoresAdapter = new CountryScoreAdapter(this.activity, new ScoreBoard(),
                cache, "daily", R.layout.score_row, from, to);
            attachAdapter("page_2", this.activity.dailyScoresAdapter);
        }

        if (cache.refreshIfOutdated("weekly")) {
            this.activity.weeklyScoresAdapter = new CountryScoreAdapter(this.activity, new ScoreBoard(),
                cache, "weekly", R.layout.score_row, from, to);
            attachAdapter("page_3", this.activity.weeklyScoresAdapter);
        }

        if (cache.refreshIfOutdated("monthly")) {
            this.activity.monthlyScoresAdapter = new CountryScoreAdapter(this.activity, new ScoreBoard(),
                cache, "monthly", R.layout.score_row, from, to);
            attachAdapter("page_4", this.activity.monthlyScoresAdapter);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object res) {
    }

    @Override
    protected void onPreExecute() {
    }

    HighScoresLoadTask(HighScoresActivity a) {
        this.activity = a;
    }

    /**
     * Tags "page_2" to "page_4" match the tags ScoresPagerAdapter gives the daily, weekly and
     * monthly pages.
     */
    private void attachAdapter(String tag, SimpleAdapter adapter) {
        this.activity.runOnUiThread(new AttachAdapterRunnable(this, tag, adapter));
    }

}
