package com.britevo.solitairechampion.stats;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends statistics to a server using HTTP POST.
 *
 */
public final class StatsReporter {
    /** Target URL. */
    volatile String url;
    /** List of parameters to send. */
    volatile List<NameValuePair> params;
    /**
     * Constructor.
     * @param url Target URL.
     */
    public StatsReporter(final String url) {
        params = new ArrayList<NameValuePair>();
        this.url = url;
    }

    /**
     * Adds a parameter for sending.
     * @param name Parameter key.
     * @param value Value.
     */
    public void addParam(final String name, final String value) {
        // Parameters must be added before send; the task reads this list on its worker thread.
        params.add(new BasicNameValuePair(name, value));
    }

    /**
     * Sends the stats to the server asynchronously.
     * @param callback Used for receiving callbacks.
     */
    public void send(StatsCallback callback) {
        // An AsyncTask runs only once, so each send creates a new task.
        new StatsPostTask(this).execute(callback);
    }
}
