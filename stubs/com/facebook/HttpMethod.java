// Stand-in for the Facebook Android SDK 3.x: com.facebook.HttpMethod, the HTTP method of a Graph API request.
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
