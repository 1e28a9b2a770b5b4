/*
 * Ignores clicks: the handler is empty and the stored fragment is never read.
 */
package com.britevo.solitairechampion;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    final MenuFragment fragment;

    NoOpClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
