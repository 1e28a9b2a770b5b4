/*
 * Calls the fragment listener's selectSettings and then hides the menu, so the action runs before
 * the menu closes.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class MenuFifthClickListener implements View.OnClickListener {

    final MenuFragment fragment;

    MenuFifthClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.listener.selectSettings();
        this.fragment.hideMenu();
    }
}
