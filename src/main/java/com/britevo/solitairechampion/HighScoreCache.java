/*
 * Keeps score tables in private shared preferences, with one text entry and one timestamp per app
 * code and key, such as "daily". refreshIfOutdated compares the stored timestamp against the TTL.
 * When the entry is stale, it fetches and parses an XML board synchronously, so it must be called
 * off the UI thread. getCachedScores returns the stored text.
 */
package com.britevo.solitairechampion;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.britevo.solitairechampion.gameengine.ScoreBoard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public final class HighScoreCache {
    private final String tag = "HighScoreData";
    private SharedPreferences prefs;
    // Age after which the cached scores are refetched, added to a millisecond timestamp
    private static int cacheTtl = 60 * 60 * 1000;
    private String appCode;
    private ArrayList<LoadListener> listeners = new ArrayList<LoadListener>();
    interface LoadListener {}
    
    public HighScoreCache(Context c, String appCode) {
        prefs = c.getSharedPreferences("high_scores", Context.MODE_PRIVATE);        
        this.appCode = appCode;
    }

    public boolean refreshIfOutdated(String key) {
        long now = System.currentTimeMillis();
        // A missing timestamp reads as 0, so a key that was never fetched is always stale. With
        // lastUpdate at 1,000,000, the entry counts as outdated once now exceeds 4,600,000.
        long lastUpdate = prefs.getLong(this.appCode + "_" + key + "_timestamp", 0);

        if (now > (lastUpdate + HighScoreCache.cacheTtl)) {
            Log.d(tag, "High scores outdated, trying to update.");
            fetchScores(key);
            // True means a fetch was attempted, not that it succeeded; a fetch that failed and was
            // swallowed below still returns true.
            return true;
        } 

        return false;
    }

    private void fetchScores(String key) {
        try {
            Log.d(tag, "Fetching high scores from the server.");
            URL url = new URL("http://data.cardgame.example/high-scores/" +
                this.appCode + "/" + key + ".xml"); 
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    url.openStream()));

            Log.d(tag, "High scores data fetched, parsing.");

            try {
                ScoreBoard table = new ScoreBoard();
                table.loadScores(url.openStream());
                Log.d(tag, "High scores data parsed.");
                // The text and the timestamp are written in one commit, and only after loadScores
                // returns, so a failed parse keeps both old entries.
                SharedPreferences.Editor e = prefs.edit();
                e.putString(this.appCode + "_" + key, table.serializeText());
                e.putLong(this.appCode + "_" + key + "_timestamp",
                    System.currentTimeMillis());
                e.commit();
            }
            finally {
                in.close();
                // Listeners are not notified
                for (LoadListener l : listeners) {
                }
            }
        }
        // A failed fetch leaves the cached scores as they are
        catch (MalformedURLException e) {
        }
        catch (IOException e) {
        }
    }

    public String getCachedScores(String type) {
        // The key must match the one fetchScores writes, appCode + "_" + type. If nothing is
        // stored, the supplied default is returned.
        return prefs.getString(this.appCode + "_" + type, "");
    }
}
