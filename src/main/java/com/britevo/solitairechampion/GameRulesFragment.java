/*
 * Supplies the game rules view: onCreateView inflates the game_rules layout, keeps it in rulesView
 * and returns it with visibility GONE, so it starts hidden.
 */
package com.britevo.solitairechampion;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GameRulesFragment extends Fragment {

	private boolean shown = false;
	private View rulesView;

	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState ) {

		rulesView = inflater.inflate(
				R.layout.game_rules, container, false );
		rulesView.setVisibility( View.GONE );
		return rulesView;
	}

	@Override
	public void onAttach( Activity activity ) {

		super.onAttach( activity );
	}
}
