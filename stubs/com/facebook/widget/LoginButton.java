// Stand-in for the Facebook Android SDK 3.x: com.facebook.widget.LoginButton, the "Log in" button of the Facebook page.
// Sign-in is not rebuilt: a click opens the active session for the one local user (see Request), then hands that
// user's details (/me) to the callback the app gave it.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

public class LoginButton extends Button {
    private UserInfoChangedCallback userInfoChangedCallback;

    public interface UserInfoChangedCallback {
        void onUserInfoFetched(GraphUser user);
    }

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Request.executeBatchAsync(Request.newMeRequest(Session.openActiveSession(), new Request.GraphUserCallback() {
                    @Override
                    public void onCompleted(GraphUser user, Response response) {
                        if (userInfoChangedCallback != null) {
                            userInfoChangedCallback.onUserInfoFetched(user);
                        }
                    }
                }));
            }
        });
    }

    public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
        userInfoChangedCallback = callback;
    }
}
