// Stand-in for the Facebook Android SDK 3.x: com.facebook.widget.WebDialog, a Facebook dialog such as "apprequests".
// It is a real Dialog that shows the request's message with a Send and a Cancel button (android.R.id.button1 and
// button2). Send completes with a new request id (and the "to" it was given), as a sent request does; Cancel, or
// cancelling the dialog otherwise, completes with FacebookOperationCanceledException, as the SDK's dialog does.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog implements DialogInterface.OnCancelListener {
    private static long lastRequestId;

    private final Bundle parameters;
    private final OnCompleteListener listener;

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    WebDialog(Context context, String action, Bundle parameters, OnCompleteListener listener) {
        super(context);
        this.parameters = parameters != null ? parameters : new Bundle();
        this.listener = listener;
        setTitle(action);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText(this.parameters.getString("message"));
        content.addView(message);
        content.addView(button(context, android.R.id.button1, "Send"));
        content.addView(button(context, android.R.id.button2, "Cancel"));
        setContentView(content);
        setOnCancelListener(this);
    }

    private Button button(Context context, int id, String text) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == android.R.id.button1) {
                    send();
                } else {
                    cancel();
                }
            }
        });
        return button;
    }

    private void send() {
        dismiss();
        Bundle values = new Bundle();
        values.putString("request", String.valueOf(++lastRequestId));
        values.putString("to", parameters.getString("to"));
        if (listener != null) {
            listener.onComplete(values, null);
        }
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
