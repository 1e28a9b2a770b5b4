// Stand-in for the Facebook Android SDK 3.x: com.facebook.model.GraphUser, a Graph API user.
package com.facebook.model;

public interface GraphUser extends GraphObject {
    String getId();
}
