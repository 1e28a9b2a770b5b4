/*
 * Shows ranked score rows with alternating row colours and sets each row's flag from its "country"
 * entry. The second constructor fills the rows by parsing the text cached under a key, so it shows
 * only what the cache held when it was constructed.
 */
package com.britevo.solitairechampion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.britevo.solitairechampion.gameengine.ScoreBoard;

import java.util.List;
import java.util.Map;

public final class CountryScoreAdapter extends SimpleAdapter {

    public CountryScoreAdapter(Context context, List<? extends Map<String, ?>> data,
            int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }
    
    public CountryScoreAdapter(Context context, ScoreBoard table, HighScoreCache cache,
            String key, int resource, String[] from, int[] to) {
        super(context, table.parseScores(cache.getCachedScores(key)),
            resource, from, to);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // Alternating row colours
        if (position % 2 == 0) {
            // Colour follows parity: even positions (0, 2, 4…) take the first colour and odd
            // positions take the second.
            view.setBackgroundColor(0xff0a6013);
        } else {
            view.setBackgroundColor(0xff0a5010);
        }
        
        View flagView = view.findViewById(R.id.countryFlag);
        // The instanceof test also fails for a null lookup, so a row layout without a FlagView at
        // that id is left unchanged.
        if (flagView instanceof FlagView) {
            Map<String, String> item = (Map)this.getItem(position);
            String country = item.get("country");
            ((FlagView)flagView).setCountryCode(country);
        }

        return view;
    }
}
