// Stand-in for the Facebook Android SDK 3.x: com.facebook.widget.WebDialog, a Facebook dialog such as "apprequests".
// It is a real Dialog that shows the request's message; cancelling it completes with
// FacebookOperationCanceledException, as the SDK's dialog does.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog implements DialogInterface.OnCancelListener {
    private final OnCompleteListener listener;

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    WebDialog(Context context, String action, Bundle parameters, OnCompleteListener listener) {
        super(context);
        this.listener = listener;
        setTitle(action);
        TextView message = new TextView(context);
        message.setText(parameters != null ? parameters.getString("message") : null);
        setContentView(message);
        setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onComplete(null, new FacebookOperationCanceledException("User canceled the dialog"));
        }
    }

    public static class Builder {
        private final Context context;
        private final String action;
        private final Bundle parameters;
        private OnCompleteListener listener;

        public Builder(Context context, Session session, String action, Bundle parameters) {
            this.context = context;
            this.action = action;
            this.parameters = parameters;
        }

        public Builder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(context, action, parameters, listener);
        }
    }
}
