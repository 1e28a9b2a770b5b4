package com.britevo.solitairechampion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Linear layout whose size along its orientation is a percentage of its other dimension.
 * 
 * 
 */
public class ViewFrame extends LinearLayout {

	/**
	 * <code>Percentage</code> of the other dimension this view takes along its orientation.
	 */
    private int percent;

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#View(android.content.Context)
     */
    public ViewFrame(Context context) {
        super(context);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#View(android.content.Context, android.util.AttributeSet)
     */
    public ViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styles = getContext().obtainStyledAttributes(attrs, R.styleable.ViewFrame);
        // Index 0 is the first attribute in R.styleable.ViewFrame. When it is absent the default
        // 100 makes both dimensions equal. The context-only constructor leaves percent at 0.
        percent = styles.getInt(0, 100);
        styles.recycle();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.getOrientation() == HORIZONTAL) {
            // For example, a height of 400 at percent 50 gives a width of 200. Multiplying before
            // dividing keeps precision, and the width spec's mode is kept.
            int newWidth = (MeasureSpec.getSize(heightMeasureSpec) * percent) / 100;
            super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
        } else {
            int newHeight = (MeasureSpec.getSize(widthMeasureSpec) * percent) / 100;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.getMode(heightMeasureSpec)));
        }
    }

}
