// Stand-in for the Facebook Android SDK 3.x: com.facebook.SessionState. Only what the app and the stand-in use.
package com.facebook;

public enum SessionState {
    CREATED, OPENED, CLOSED;

    public boolean isOpened() {
        return this == OPENED;
    }
}
