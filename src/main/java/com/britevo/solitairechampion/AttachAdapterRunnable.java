/*
 * Binds a score adapter to the list inside one pager page, which it finds by the page's "page_N"
 * tag. HighScoresLoadTask posts it to the UI thread from the background loader.
 */
package com.britevo.solitairechampion;

import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

final class AttachAdapterRunnable implements Runnable {

    final HighScoresLoadTask task;
    private final String pageTag;
    private final SimpleAdapter adapter;

    AttachAdapterRunnable(HighScoresLoadTask task, String tag, SimpleAdapter adapter) {
        this.task = task;
        this.pageTag = tag;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        View view = task.activity.viewPager.findViewWithTag(pageTag);
        // A page the pager has not instantiated has no view, so in that case the adapter is not
        // attached.
        if (view != null) {
            ListView list = (ListView)view.findViewById(R.id.scores_list);
            list.setAdapter(adapter);
        }
    }

}
