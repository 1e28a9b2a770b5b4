/*
 * Only hides the fragment's menu on a click; no listener action is called.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class MenuRefreshClickListener implements View.OnClickListener {

    final MenuFragment fragment;

    MenuRefreshClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.hideMenu();
    }
}
