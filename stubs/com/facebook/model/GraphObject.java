// Stand-in for the Facebook Android SDK 3.x: com.facebook.model.GraphObject, a JSON object the Graph API returned.
package com.facebook.model;

import org.json.JSONObject;

public interface GraphObject {
    JSONObject getInnerJSONObject();
}
