/*
 * Forwards a click to the fragment listener's selectSettings and then hides the menu, in the same
 * order as MenuFifthClickListener.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class MenuFourthClickListener implements View.OnClickListener {

    final MenuFragment fragment;

    MenuFourthClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.listener.selectSettings();
        this.fragment.hideMenu();
    }
}
