/*
 * Hides the fragment's menu on a click without calling any menu action.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class MenuDismissClickListener implements View.OnClickListener {

    final MenuFragment fragment;

    MenuDismissClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.hideMenu();
    }
}
