package com.britevo.solitairechampion.graphics.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import com.britevo.solitairechampion.R;
import com.britevo.solitairechampion.graphics.Point;

/**
 * A renderer which draws a hint icon.  Used by CanvasRenderer.
 */
public final class HintRenderer {
	/**
	 * Static, so the icon is decoded once, from the first context's resources, and shared by every
	 * instance.
	 */
	private static Bitmap icon = null;
	private Paint paint = new Paint();
	
	public HintRenderer(Context context) {
		if(icon == null) {
			icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.hint_icon);
		}
	}
	
	/**
	 * Draws the hint.
	 * @param surface The surface to draw on.
	 * @param aPoint The position to place a hint, which will be the center of the hint's image.
	 * @param size The size at which to render the hint, denoted as the hint's width.
	 * @param aAngle The angle at which to render the hint.
	 * @param alpha The alpha value the hint should be drawn at.
	 */
	public final void drawIcon(CanvasSurface surface, Point aPoint, int size, int aAngle, int alpha) {
		surface.save();
		surface.rotate(aAngle, aPoint.getX(), aPoint.getY());
		// Example: size 64 with a 128 wide icon gives scale 0.5. A point (200,300) becomes
		// (336,536), drawn back at (168,268), so the icon is centred horizontally. It is centred
		// vertically only when the icon is square.
		float scale = (float)size / icon.getWidth();
		surface.scale(scale, scale);
		// The alpha stays on this shared paint until the next call sets it.
		paint.setAlpha(alpha);
		Point position = new Point((int)((aPoint.getX() - size/2) / scale), (int)((aPoint.getY() - size/2) / scale));
		surface.drawBitmap(icon, position, paint);
		surface.restore();
	}
}
