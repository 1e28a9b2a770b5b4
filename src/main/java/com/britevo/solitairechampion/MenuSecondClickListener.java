/*
 * Forwards a click to the fragment listener's selectHint and then hides the menu; the hint request
 * comes first.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class MenuSecondClickListener implements View.OnClickListener {

    final MenuFragment fragment;

    MenuSecondClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.listener.selectHint();
        this.fragment.hideMenu();
    }
}
