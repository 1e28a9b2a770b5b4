/*
 * Feeds a list view with one row per game item, showing the item's icon, title, description and
 * status text.
 */
package com.britevo.solitairechampion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class GameListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<GameListItem> games;

	/**
	 * Initialize this adapter
	 * @param context Any context
	 * @param gameItems The games to list
	 */
	public GameListAdapter(Context context, ArrayList<GameListItem> gameItems) {
		// The caller's list is kept as given, so rows follow that list's contents and order.
		games = gameItems;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id stays stable only while the list order doesn't
		// change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A recycled row is reused, and only its four child views are refilled. A new row is
		// inflated without being attached to the parent, because the list attaches it itself.
		if(row == null) {
			row = inflater.inflate(R.layout.game_list_item, parent, false);
		}
		GameListItem item = games.get(position);
		((ImageView)row.findViewById(R.id.game_icon)).setImageResource(item.iconRes);
		((TextView)row.findViewById(R.id.game_title)).setText(item.title);
		((TextView)row.findViewById(R.id.game_description)).setText(item.description);
		((TextView)row.findViewById(R.id.game_status)).setText(item.statusText);
		return row;
	}
}
