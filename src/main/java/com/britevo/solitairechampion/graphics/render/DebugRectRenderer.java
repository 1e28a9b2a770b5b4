package com.britevo.solitairechampion.graphics.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.britevo.solitairechampion.graphics.Rect2;

/**
 * A renderer which provides debugging information for objects' boundaries.  Used by CanvasRenderer.
 */
public final class DebugRectRenderer {
	private Paint paint = new Paint();
	
	public DebugRectRenderer() {
		// Alpha 50 of 255 gives a faint red tint.
		paint.setARGB(50, 255, 0, 0);
	}
	
	public final void drawRect(Canvas aCanvas, Rect2 aRect) {
		aCanvas.drawRect(aRect.getLeft(), aRect.getTop(), aRect.getRight(), aRect.getBottom(), paint);
	}
}
