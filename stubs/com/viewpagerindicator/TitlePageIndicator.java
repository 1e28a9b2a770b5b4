// Stand-in for ViewPagerIndicator's com.viewpagerindicator.TitlePageIndicator: a strip above a ViewPager that shows
// the adapter's page titles, the current page's in the middle and its neighbours' at the sides, and follows the pager.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * ViewPagerIndicator throws IllegalStateException when the pager has no adapter; this stub
     * accepts such a pager and then draws no titles.
     */
    public void setViewPager(ViewPager view) {
        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        onPageSelected(viewPager.getCurrentItem());
    }

    private CharSequence getTitle(int position) {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        return adapter.getPageTitle(position);
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        setContentDescription(getTitle(position));
        invalidate();
    }

    /**
     * Empty in this stub, so titles switch only when a page is selected; the library's indicator
     * slides them with the scroll offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2;
        for (int offset = -1; offset <= 1; offset++) {
            CharSequence title = getTitle(currentPage + offset);
            if (title != null) {
                paint.setColor(offset == 0 ? Color.WHITE : Color.GRAY);
                canvas.drawText(title.toString(), getWidth() / 2f + offset * getWidth() / 3f, y, paint);
            }
        }
    }
}
