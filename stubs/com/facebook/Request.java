// Stand-in for the Facebook Android SDK 3.x: com.facebook.Request, one Graph API request. It sends the request to the
// Graph API over HTTPS in the background and hands the answer (or the error) to its callback on the main thread.
// A session that is not open gets an error without a request.
package com.facebook;

import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {
    private static final String GRAPH_URL = "https://graph.facebook.com/";

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, final GraphUserCallback callback) {
        return new Request(session, "me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(Response response) {
                callback.onCompleted((GraphUser) response.getGraphObject(), response);
            }
        });
    }

    public static void executeBatchAsync(final Request... requests) {
        new AsyncTask<Void, Void, List<Response>>() {
            @Override
            protected List<Response> doInBackground(Void... unused) {
                List<Response> responses = new ArrayList<Response>();
                for (Request request : requests) {
                    responses.add(request.execute());
                }
                return responses;
            }

            @Override
            protected void onPostExecute(List<Response> responses) {
                for (int i = 0; i < requests.length; i++) {
                    if (requests[i].callback != null) {
                        requests[i].callback.onCompleted(responses.get(i));
                    }
                }
            }
        }.execute();
    }

    private Response execute() {
        if (session == null || !session.isOpened()) {
            return new Response(null, new FacebookException("Session is not open"));
        }
        try {
            StringBuilder query = new StringBuilder("format=json");
            for (String key : parameters.keySet()) {
                query.append('&').append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(parameters.get(key)), "UTF-8"));
            }
            HttpURLConnection connection;
            if (httpMethod == HttpMethod.GET) {
                connection = (HttpURLConnection) new URL(GRAPH_URL + graphPath + "?" + query).openConnection();
            } else {
                connection = (HttpURLConnection) new URL(GRAPH_URL + graphPath).openConnection();
                connection.setRequestMethod(httpMethod.name());
                connection.setDoOutput(true);
                connection.getOutputStream().write(query.toString().getBytes("UTF-8"));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            connection.disconnect();
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            if (json.has("error")) {
                return new Response(null, new FacebookException(json.getJSONObject("error").optString("message")));
            }
            return new Response(new JsonGraphUser(json), null);
        } catch (IOException e) {
            return new Response(null, new FacebookException(e));
        } catch (JSONException e) {
            return new Response(null, new FacebookException(e));
        }
    }

    private static final class JsonGraphUser implements GraphUser {
        private final JSONObject json;

        JsonGraphUser(JSONObject json) {
            this.json = json;
        }

        @Override
        public JSONObject getInnerJSONObject() {
            return json;
        }

        @Override
        public String getId() {
            return json.optString("id", null);
        }
    }
}
