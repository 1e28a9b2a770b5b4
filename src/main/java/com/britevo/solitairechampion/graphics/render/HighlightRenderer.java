package com.britevo.solitairechampion.graphics.render;

import android.graphics.Paint;

import com.britevo.solitairechampion.graphics.Rect2;

/**
 * A renderer which highlights an area.  Used by CanvasRenderer.
 */
public final class HighlightRenderer {
	
	private Paint paint;
	private Rect2 bounds = new Rect2();
	
	public HighlightRenderer() {
		paint = new Paint();
		// Half-transparent blue, alpha 128 of 255.
		paint.setARGB(128, 0, 0, 255);
	}
	
	/**
	 * Highlights the specified rectangle on the surface.
	 * @param aCanvas The surface to draw on.
	 * @param aRect The bounds of the area to highlight.
	 */
	public final void drawHighlight(CanvasSurface aCanvas, Rect2 aRect) {
		// Copied into a reused rectangle so the caller's bounds stay untouched; the draw is
		// clipped by the surface.
		bounds.setBounds(aRect.getLeft(), aRect.getTop(), aRect.getRight(), aRect.getBottom());
		aCanvas.drawRect(bounds, paint);
	}
}
