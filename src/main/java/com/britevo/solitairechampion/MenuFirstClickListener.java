/*
 * Forwards a click to the fragment listener's selectUndo and then hides the menu; the undo request
 * comes first.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class MenuFirstClickListener implements View.OnClickListener {

    final MenuFragment fragment;

    MenuFirstClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.listener.selectUndo();
        this.fragment.hideMenu();
    }
}
