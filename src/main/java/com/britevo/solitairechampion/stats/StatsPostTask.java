/*
 * Posts a StatsReporter's URL and form parameters on a background thread and reports the outcome
 * to the first callback given to execute. doInBackground encodes the parameters as a UTF-8 form
 * body, repeats the request once if the status is not 200, and calls onSuccess with the response
 * body only on a 200. Any other outcome calls onFailure. Both callbacks run on the AsyncTask
 * worker thread, not the UI thread.
 */
package com.britevo.solitairechampion.stats;

import android.annotation.TargetApi;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Sends the stats.
 *
 */
final class StatsPostTask extends AsyncTask<StatsCallback, Object, Void> {

    /**
     * Supplies the URL and parameters, which are read only when doInBackground runs.
     */
    private final StatsReporter reporter;

    /**
     * Constructor.
     * @param reporter Contains the stats to send.
     */
    StatsPostTask(final StatsReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    protected void onPreExecute() {
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    protected Void doInBackground(final StatsCallback... args) {
        // Set HTTP parameters.
        HttpParams parameters = new BasicHttpParams();
        // Each attempt waits up to 20000 ms to connect and up to 20000 ms for data between reads.
        HttpConnectionParams.setConnectionTimeout(parameters, 20000);
        HttpConnectionParams.setSoTimeout(parameters, 20000);

        // Closed only after the callback has returned.
        AndroidHttpClient httpClient = AndroidHttpClient.newInstance("stats");
        HttpPost httpPost = new HttpPost(reporter.url);
        httpPost.setParams(parameters);
        HttpResponse httpResponse = null;
        // Stays 0 if execute throws, which routes the flow to onFailure below.
        int status = 0;

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(reporter.params, HTTP.UTF_8));
            httpResponse = httpClient.execute(httpPost);
            StatusLine statusLine = httpResponse.getStatusLine();
            status = statusLine.getStatusCode();

            // Try again if we got any other result.
            if (status != HttpStatus.SC_OK) {
                // The same request is sent once more, and a second non-200 status counts as a
                // failure.
                httpResponse = httpClient.execute(httpPost);
                statusLine = httpResponse.getStatusLine();
                status = statusLine.getStatusCode();
            }
        } catch (ClientProtocolException e) {
            // Reported as a failure below.
        } catch (IOException e) {
            // Reported as a failure below.
        }

        // Report success only if the HTTP transaction succeeded.
        if (status == HttpStatus.SC_OK) {
            HttpEntity entity = httpResponse.getEntity();
            String result;
            try {
                result = EntityUtils.toString(entity);
                // args[0] is the callback, so execute must be given at least one.
                args[0].onSuccess(result);
            } catch (ParseException e) {
                args[0].onFailure();
                e.printStackTrace();
            } catch (IOException e) {
                args[0].onFailure();
                e.printStackTrace();
            }
        } else {
            // Also reached when an exception left status at 0.
            args[0].onFailure();
        }
        httpClient.close();
        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
    }

}
