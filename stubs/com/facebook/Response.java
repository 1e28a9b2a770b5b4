// Stand-in for the Facebook Android SDK 3.x: com.facebook.Response, the answer to one Graph API request.
// getError() gives the error as a FacebookException (the SDK has its own error class there).
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
    private final GraphObject graphObject;
    private final FacebookException error;

    Response(GraphObject graphObject, FacebookException error) {
        this.graphObject = graphObject;
        this.error = error;
    }

    public final GraphObject getGraphObject() {
        return graphObject;
    }

    public final FacebookException getError() {
        return error;
    }
}
