/*
 * Opens a full-screen Facebook app-request dialog addressed to one friend. It picks the message
 * from the adapter's bonus count and player score, and routes the dialog's completion through a
 * FacebookDialogCallback for that friend.
 */
package com.britevo.solitairechampion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

final class InviteClickListener implements View.OnClickListener {

    final FacebookScoreAdapter adapter;
    private final String friendId;

    InviteClickListener(FacebookScoreAdapter a, String fbid) {
        this.adapter = a;
        this.friendId = fbid;
    }

    @Override
    public void onClick(View v) {
        Context context = this.adapter.context;
        String fbId = this.friendId;
        int unlockedCount = this.adapter.bonusCount;
        int playerScore = this.adapter.playerScore;
        Bundle params = new Bundle();
        // Message precedence is any bonus first, then a score above 100, then the default. For
        // example, bonus 0 with score 150 gives the score message with 150, while score exactly
        // 100 gives the default.
        if (unlockedCount > 0) {
            params.putString("message", String.format(
                context.getResources().getString(R.string.inviteBonusMessage),
                unlockedCount));
        } else {
            if (playerScore > 100) {
                params.putString("message", String.format(
                    context.getResources().getString(R.string.inviteScoreMessage),
                    playerScore));
            } else {
                params.putString("message", 
                    context.getResources().getString(R.string.inviteDefaultMessage));
            }
        }
        
        params.putString("to", fbId);
        
        FacebookDialogCallback onDismiss = 
            new FacebookDialogCallback(context, fbId);

        final WebDialog request = (new WebDialog.Builder(context, 
            Session.getActiveSession(), "apprequests", 
            params)).setOnCompleteListener(new WebDialogListener(onDismiss)).
            build();

        // The fullscreen flag is set on the built dialog's window before show(), so it applies
        // when the dialog first appears.
        Window dialogWindow = request.getWindow();
        dialogWindow.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
            android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);	
        
        request.show();
    }
}
