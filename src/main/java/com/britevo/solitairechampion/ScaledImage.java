/*
 * ImageView whose measured size keeps the bitmap's aspect ratio when one dimension is given as
 * zero; the drawable must be a BitmapDrawable.
 */
package com.britevo.solitairechampion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaledImage extends ImageView {

	public ScaledImage(Context context) {
		super(context);
	}
	
	public ScaledImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int _widthMeasureSpec, int _heightMeasureSpec) {
		
		final int heightMode = MeasureSpec.getMode(_heightMeasureSpec);
		final int heightSize = MeasureSpec.getSize(_heightMeasureSpec);
		final int widthMode = MeasureSpec.getMode(_widthMeasureSpec);
		final int widthSize = MeasureSpec.getSize(_widthMeasureSpec);

     	BitmapDrawable bd = (BitmapDrawable)getDrawable();
        Bitmap bm = bd.getBitmap();
        final int originalWidth = bm.getWidth();
        final int originalHeight = bm.getHeight();
        
        final int outWidth;
        final int outHeight;
        
        // A zero height is derived from the width. For example, width 300 with a 200×100 bitmap
        // gives 300*100/200 = 150.
        if (heightSize == 0 && originalWidth > 0)
        	outHeight = widthSize * originalHeight / originalWidth;
        else 
        	outHeight = heightSize;
        
        // A zero width is derived from the final height instead. When both are zero, both results
        // stay zero.
        if (widthSize == 0 && originalHeight > 0) 
        	outWidth = outHeight * originalWidth / originalHeight;
        else 
        	outWidth = widthSize;

        // The original modes are kept, so the computed sizes are still subject to the parent's
        // EXACTLY or AT_MOST rules.
        int outMeasureSpecWidth = MeasureSpec.makeMeasureSpec(outWidth, widthMode);
        int outMeasureSpecHeight = MeasureSpec.makeMeasureSpec(outHeight, heightMode);

        super.onMeasure(outMeasureSpecWidth, outMeasureSpecHeight);
    }
}
