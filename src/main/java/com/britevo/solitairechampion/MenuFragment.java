/*
 * Provides an overlay menu panel. Its buttons live in the host activity's layout and each forwards
 * to a listener class built with this fragment. onAttach requires the host to implement
 * MenuActionListener. onCreateView inflates the panel hidden. onActivityCreated, which runs once
 * the host's views exist, wires the buttons and puts them in primary mode. The other methods
 * switch the panel's visibility and swap between primary and secondary button sets.
 */
package com.britevo.solitairechampion;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.britevo.logging.Logger;

public class MenuFragment extends Fragment {
	
	MenuActionListener listener;
	
	private View menuView;
	
	private Logger logger = Logger.forClass(getClass());
	
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		// Buttons are found through the activity rather than menuView, so the host layout must
		// contain these ids by the time the activity is created.
		ImageButton mbtn = (ImageButton) getActivity().findViewById(R.id.menu_first_button);
		mbtn.setOnClickListener(new MenuFirstClickListener(this));
				
		mbtn = (ImageButton) getActivity().findViewById(R.id.menu_second_button);
		mbtn.setOnClickListener(new MenuSecondClickListener(this));
		
		mbtn = (ImageButton) getActivity().findViewById(R.id.menu_third_button);
		mbtn.setOnClickListener(new MenuThirdClickListener(this));
		
		mbtn = (ImageButton) getActivity().findViewById(R.id.prev_button);
		mbtn.setOnClickListener(new MenuFourthClickListener(this));
		
		mbtn = (ImageButton) getActivity().findViewById(R.id.next_button);
		mbtn.setOnClickListener(new MenuFifthClickListener(this));
		
		mbtn = (ImageButton) getActivity().findViewById(R.id.refresh_button);
		mbtn.setOnClickListener(new MenuRefreshClickListener(this));
		
		mbtn = (ImageButton) getActivity().findViewById(R.id.dismiss_button);
		mbtn.setOnClickListener(new MenuDismissClickListener(this));
		
		setSecondaryButtons(false);
		
		// Giving the panel a click listener makes it clickable, so taps on its background are
		// consumed and do not reach views underneath.
		menuView.setOnClickListener(new NoOpClickListener(this));
		
		AppConfig.getInstance(getActivity().getApplicationContext()).fullVersion();
	}
	
	public final void hideNavLayout() {
		((RelativeLayout)getActivity().findViewById(R.id.nav_layout)).setVisibility(View.GONE);
	}
	
	public View onCreateView (LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
		menuView = inflator.inflate(R.layout.menu, container, false);
		// The panel starts hidden; showMenu or toggleMenu reveals it.
		hideMenu();
		return menuView;
	}
	
	public void onAttach (Activity activity) {
	    super.onAttach(activity);	       
	    try {
	    	// The host must implement MenuActionListener, otherwise attaching fails with a
	    	// ClassCastException.
	    	listener = (MenuActionListener)activity;
	    } catch (ClassCastException e) {
	    	throw new ClassCastException(activity.toString() + " must implement OnMenuButtonPressed");
	    }
    }
	
	public final void showMenu() {
		menuView.setVisibility(View.VISIBLE);
	}
	
	public final void hideMenu() {
		menuView.setVisibility(View.GONE);
	}

	public final boolean isMenuVisible() {
		return menuView.getVisibility() == View.VISIBLE;
	}
	
	public final void toggleMenu() {
		if (menuView.getVisibility() == View.VISIBLE)
			hideMenu();
		else
			showMenu();
	}
	
	public final void hideNavButtons() {
		ImageButton prevButton = (ImageButton)getActivity().findViewById(R.id.prev_button);
		prevButton.setVisibility(View.GONE);
		ImageButton nextButton = (ImageButton)getActivity().findViewById(R.id.next_button);
		nextButton.setVisibility(View.GONE);
	}
	
	/**
	 * True shows next and dismiss while hiding the primary row and refresh; false reverses all
	 * four. The prev button is not touched here.
	 */
	public final void setSecondaryButtons(boolean enabled) {
		((ImageButton)getActivity().findViewById(R.id.next_button)).setVisibility(enabled ? View.VISIBLE : View.GONE);

		((LinearLayout)getActivity().findViewById(R.id.primary_buttons_layout)).setVisibility(enabled ? View.GONE : View.VISIBLE);

		((ImageButton)getActivity().findViewById(R.id.refresh_button)).setVisibility(enabled ? View.GONE : View.VISIBLE);
		((ImageButton)getActivity().findViewById(R.id.dismiss_button)).setVisibility(enabled ? View.VISIBLE : View.GONE);
	}
}
