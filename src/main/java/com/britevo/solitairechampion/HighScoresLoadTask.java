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
        String[] x = new String[] { 
            "rank", "fb_id", "country", "country_desc", "name", "score"
        };
        int[] y = new int[] { 
            R.id.rank, R.id.profilePicture, R.id.countryFlag, R.id.countryDescription, R.id.name, R.id.score 
        };
        
        this.activity.friendsScoresAdapter = new CountryScoreAdapter(this.activity, this.activity.listCacheA,
            cache, "daily", R.layout.score_row, x, y);

        if (this.activity.listCacheA.size() > 0) {
            attachAdapter("page_2", this.activity.friendsScoresAdapter);
        }

        this.activity.countryScoresAdapter = new CountryScoreAdapter(this.activity, this.activity.listCacheB,
            cache, "weekly", R.layout.score_row, x, y);

        if (this.activity.listCacheB.size() > 0) {
            attachAdapter("page_3", this.activity.countryScoresAdapter);
        }

        this.activity.allScoresAdapter = new CountryScoreAdapter(this.activity, this.activity.listCacheC,
            cache, "monthly", R.layout.score_row, x, y);

        if (this.activity.listCacheC.size() > 0) {
            attachAdapter("page_4", this.activity.allScoresAdapter);
        }

        // Now go out and fetch new scores from the web.
        if (cache.refreshIfOutdated("daily")) {
            this.activity.friendsScoresAdapter = new CountryScoreAdapter(this.activity, new ScoreBoard(),
                cache, "daily", R.layout.score_row, x, y);
            attachAdapter("page_2", this.activity.friendsScoresAdapter);
        }

        if (cache.refreshIfOutdated("weekly")) {
            this.activity.countryScoresAdapter = new CountryScoreAdapter(this.activity, new ScoreBoard(),
                cache, "weekly", R.layout.score_row, x, y);
            attachAdapter("page_3", this.activity.countryScoresAdapter);
        }

        if (cache.refreshIfOutdated("monthly")) {
            this.activity.allScoresAdapter = new CountryScoreAdapter(this.activity, new ScoreBoard(),
                cache, "monthly", R.layout.score_row, x, y);
            attachAdapter("page_4", this.activity.allScoresAdapter);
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

    private void attachAdapter(String tag, SimpleAdapter adapter) {
        this.activity.runOnUiThread(new AttachAdapterRunnable(this, tag, adapter));
    }

}
