/*
 * Supplies the five high-scores pages, titled overview, friends, daily, weekly and monthly in that
 * order. Each page is inflated, tagged "page_" plus its position so that loaders can find it
 * later, and filled by HighScoresActivity.populatePage. The friends page shows a login layout
 * until a Facebook session exists. After each update, a login button, if one is present, gets a
 * callback that refreshes the pager.
 */
package com.britevo.solitairechampion;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.widget.LoginButton;

final class ScoresPagerAdapter extends PagerAdapter {

    final HighScoresActivity activity;

    protected final String[] titles;
    private int pageCount;

    public ScoresPagerAdapter(HighScoresActivity a) {
        this.activity = a;
        this.titles = new String[] {
            a.getResources().getString(R.string.overviewTitle),
            a.getResources().getString(R.string.friendsTitle),
            a.getResources().getString(R.string.dailyTitle),
            a.getResources().getString(R.string.weeklyTitle),
            a.getResources().getString(R.string.monthlyTitle)
        };
        // This must equal titles.length, because getPageTitle indexes titles directly and would
        // throw for position 5 or higher.
        this.pageCount = 5;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(View collection, int position) {
        View view;

        // Position 1 is the friends page. Login state is checked each time the page is
        // instantiated, so a refreshed pager picks up a new login.
        if (position == 1) {
            if (HighScoresActivity.isFacebookLoggedIn()) {
                view = LayoutInflater.from(this.activity.context).inflate(R.layout.scores_page, null);
            } else {
                view = LayoutInflater.from(this.activity.context).inflate(R.layout.facebook_login_page, null);
            }
        } else {
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.scores_page, null);
        }

        view.setTag("page_" + position);
        HighScoresActivity.populatePage(this.activity, view, position);
        ((ViewPager) collection).addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((LinearLayout) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, and restoreState does nothing.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        LoginButton button = (LoginButton)container.findViewById(R.id.loginButton);
        if (button != null) {
            button.setUserInfoChangedCallback(new LoginInfoCallback(this));
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
