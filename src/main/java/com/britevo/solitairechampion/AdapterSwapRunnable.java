/*
 * Runs on the UI thread to install the high-scores activity's pager adapter, move to page 1 (the
 * friends page in the pager's title order), refresh the pages and request a new layout of the
 * pager.
 */
package com.britevo.solitairechampion;

final class AdapterSwapRunnable implements Runnable {
    final ScoresLoadedCallback task;

    AdapterSwapRunnable(ScoresLoadedCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.viewPager.setAdapter(task.activity.pagerAdapter);
        task.activity.viewPager.setCurrentItem(1); 
        task.activity.pagerAdapter.notifyDataSetChanged();
        HighScoresActivity.requestPagerLayout(task.activity);
    }
}
