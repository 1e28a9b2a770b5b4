/*
 * Renders friend score rows with alternating colours and a profile picture per Facebook id.
 * Friends without a score get an invite button. InviteClickListener reads the stored context,
 * bonus count and player score to build its message.
 */
package com.britevo.solitairechampion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.facebook.widget.ProfilePictureView;

import java.util.List;
import java.util.Map;

public final class FacebookScoreAdapter extends SimpleAdapter {
    /**
     * These are set once in the constructor and read by each InviteClickListener when a row's
     * invite button is tapped.
     */
    Context context;
    int bonusCount;
    int playerScore;
    
    public FacebookScoreAdapter(Context context, List<? extends Map<String, ?>> data,
            int resource, String[] from, int[] to, int bonus, int score) {
        super(context, data, resource, from, to);
        this.context = context;
        this.bonusCount = bonus;
        this.playerScore = score;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // Alternating row colours
        if (position % 2 == 0) {
            view.setBackgroundColor(0xff0a6013);
        } else {
            view.setBackgroundColor(0xff0a5010);
        }

        Map<String, String> item = (Map)this.getItem(position);

        View px = view.findViewById(R.id.profilePicture);
        if (px instanceof ProfilePictureView) {
            ((ProfilePictureView)px).setProfileId(item.get("fb_id"));
        }

        View img = view.findViewById(R.id.inviteButton);
        if (img instanceof ImageView) {
            ImageView imgView = (ImageView)img;
            String score = item.get("score");
            // An empty score marks a friend with no score yet. That row gets the invite button,
            // with a listener bound to that friend's id; any other score, for example "350", sets
            // the button to GONE.
            if (score.equals("")) {
                imgView.setVisibility(View.VISIBLE);
                imgView.setImageResource(R.drawable.invite_icon);
                String fbid = item.get("fb_id");
                imgView.setOnClickListener(new InviteClickListener(this, fbid));
            } else {
                imgView.setVisibility(View.GONE);
            }
        }

        // Rows without a Facebook id hide the picture, score and invite views.
        if (item.get("fb_id") == null) {
            // This check runs last, so for a row with an empty score but no id it overrides the
            // invite button made visible above.
            view.findViewById(R.id.profilePicture).setVisibility(View.GONE);
            view.findViewById(R.id.score).setVisibility(View.GONE);
            view.findViewById(R.id.inviteButton).setVisibility(View.GONE);
        }

        return view;
    }
}
