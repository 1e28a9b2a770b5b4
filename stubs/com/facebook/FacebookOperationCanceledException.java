// Stand-in for the Facebook Android SDK 3.x: com.facebook.FacebookOperationCanceledException, the error a dialog
// completes with when the user cancels it.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
    public FacebookOperationCanceledException(String message) {
        super(message);
    }
}
