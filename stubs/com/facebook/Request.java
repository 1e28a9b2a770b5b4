// Stand-in for the Facebook Android SDK 3.x: com.facebook.Request, one Graph API request. The Graph API cannot be had
// here: the request is answered in the background from local-user.json beside this file (/me is the local user the
// stand-in's LoginButton signs in, the FQL friends query gives the friends listed there), and the answer (or the error)
// goes to its callback on the main thread. A session that is not open gets an error; so does any other path.
package com.facebook;

import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {
    private static final String LOCAL_USER = "local-user.json";

    private final Session session;
    private final String graphPath;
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

    // The answer of the one local user's Graph API: /me is that user, /fql (the friends query) the friends listed.
    private Response execute() {
        if (session == null || !session.isOpened()) {
            return new Response(null, new FacebookException("Session is not open"));
        }
        try {
            InputStream in = Request.class.getResourceAsStream(LOCAL_USER);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            JSONObject user = new JSONObject(body.toString("UTF-8"));
            if (graphPath.equals("me")) {
                return new Response(new JsonGraphUser(user.getJSONObject("me")), null);
            }
            if (graphPath.equals("fql")) {
                return new Response(new JsonGraphUser(new JSONObject().put("data", user.getJSONArray("friends"))), null);
            }
            return new Response(null, new FacebookException("Unknown path " + graphPath));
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
