/*
 * Backs a list of card styles. Each row is inflated once, and its three image views are cached in
 * a CardStyleViewHolder kept as the view's tag. Recycled rows reuse that holder to show the card,
 * overlay and badge images of the entry at their position. The list is kept by reference, not
 * copied.
 */
package com.britevo.solitairechampion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public final class CardStyleAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<CardStyleEntry> cardStyles;
	
	/**
	 * Initialize this adapter
	 * @param context Any context
	 * @param cardStyleEntries All card styles available
	 */
	public CardStyleAdapter(Context context, ArrayList<CardStyleEntry> cardStyleEntries) {
		cardStyles = cardStyleEntries;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cardStyles.size();
	}

	@Override
	public Object getItem(int position) {
		return cardStyles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids only stay stable while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View group = convertView;
		CardStyleViewHolder holder;
		// A null convertView means there is no row to reuse. Otherwise the holder stored on first
		// inflation is read back from the tag, which avoids repeated findViewById calls.
		if(convertView == null) {
			group = inflater.inflate(R.layout.card_style_item, null);
			holder = new CardStyleViewHolder();
			holder.cardImage = (ImageView)group.findViewById(R.id.cardImage);
			holder.overlayImage = (ImageView)group.findViewById(R.id.overlayImage);
			holder.badgeImage = (ImageView)group.findViewById(R.id.badgeImage);
			group.setTag(holder);
		} else {
			holder = (CardStyleViewHolder)group.getTag();
		}
		holder.cardImage.setImageResource(cardStyles.get(position).getCardImage());
		holder.overlayImage.setImageResource(cardStyles.get(position).getOverlayImage());
		holder.badgeImage.setImageResource(cardStyles.get(position).getBadgeImage());
		return group;
	}
}
