/*
 * Forwards a click to the fragment listener's selectNewGame and then hides the menu, so the
 * new-game request is made before the menu closes.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class MenuThirdClickListener implements View.OnClickListener {

    final MenuFragment fragment;

    MenuThirdClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.listener.selectNewGame();
        this.fragment.hideMenu();
    }
}
