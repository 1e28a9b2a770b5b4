/*
 * Draws an arrow between two points as a thick shaft with a filled triangular head. The canvas is
 * rotated about the midpoint so both parts can be laid out horizontally, and is then restored; one
 * Path is reset and reused on every call.
 */
package com.britevo.solitairechampion.graphics.render;

import android.graphics.Paint;
import android.graphics.Path;

import com.britevo.solitairechampion.graphics.Point;

/**
 * A renderer which draws a directional arrow.  Used by CanvasRenderer.
 */
public final class ArrowRenderer {
	private Path path = new Path();
	private Paint linePaint = new Paint();
	private Paint headPaint;
	
	public ArrowRenderer() {
		linePaint.setARGB(200, 46, 122, 63);
		linePaint.setStrokeWidth(10.0f);
		headPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		headPaint.setStrokeWidth(2);
		headPaint.setARGB(200, 46, 122, 63);
		headPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		headPaint.setAntiAlias(true);
	}
	
	/**
	 * Draws the arrow.
	 * @param renderState The surface to draw on.
	 * @param aSource The point from which the arrow originates.
	 * @param aDestination The point to which the arrow points.
	 */
	public final void drawArrow(CanvasSurface renderState, Point aSource, Point aDestination) {
		renderState.save();
		double angle = 0.0;
		// A vertical segment would divide by zero below, so the angle is set to 90 or -90 degrees
		// depending on which way y grows.
		if(aDestination.getX() == aSource.getX()) {
			angle = aDestination.getY() > aSource.getY() ? 90.0 : -90.0;
		} else {
			// atan only yields -90 to 90 degrees, so a leftward arrow gets the same angle as a
			// rightward one; the branch below chooses which end gets the head.
			angle = Math.atan(((double)aDestination.getY() - aSource.getY()) / (aDestination.getX() - aSource.getX())) * 180.0 / (Math.PI);
		}
		float centerX = (((float)aSource.getX()) + aDestination.getX()) / 2.0f;
		float centerY = (((float)aSource.getY()) + aDestination.getY()) / 2.0f;
		double distance = Math.sqrt(Math.pow((double)aDestination.getX() - aSource.getX(), 2) + Math.pow((double)aDestination.getY() - aSource.getY(), 2));
		renderState.rotate((float)angle, centerX, centerY);
		if(aSource.getX() <= aDestination.getX()) {
			// The shaft stops 35 pixels short of the tip, which is the head's length, so the two
			// do not overlap. Example: source (0,0) and destination (100,0) give a shaft from 0 to
			// 65 and a head 30 pixels tall from 65 to 100.
			renderState.drawLine((int)(centerX - distance/2), centerY, (int)(centerX + distance/2) - 35, centerY, linePaint);
			int ax = (int)(centerX + distance/2);
			int ay = (int)centerY;
			path.reset();
			path.moveTo(ax - 35, ay - 15);
			path.lineTo(ax, ay);
			path.lineTo(ax - 35, ay + 15);
			path.lineTo(ax - 35, ay - 15);
			path.close();
		} else {
			renderState.drawLine((int)(centerX - distance/2) + 35, centerY, (int)(centerX + distance/2), centerY, linePaint);
			int ax = (int)(centerX - distance/2);
			int ay = (int)centerY;
			path.reset();
			path.moveTo(ax + 35, ay - 15);
			path.lineTo(ax + 35, ay + 15);
			path.lineTo(ax, ay);
			path.lineTo(ax + 35, ay - 15);
			path.close();
		}
		renderState.drawPath(path, headPaint);
		renderState.restore();
	}
}
