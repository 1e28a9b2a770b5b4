package com.britevo.solitairechampion.graphics.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.graphics.Rect2;
import com.britevo.solitairechampion.graphics.RenderState;

/**
 * An abstraction over an Android Canvas implementing RenderState.  Surfaces created through obtainOffscreen own an offscreen Bitmap
 * that backs their canvas.
 */
public final class CanvasSurface implements RenderState {
	//The offscreen bitmap backing the canvas, if this surface owns one.
	private Bitmap bitmap;
	//The canvas this surface wraps.
	private Canvas canvas;
	//The width of this surface.
	private int width;
	//The height of this surface.
	private int height;
	//Receives the clipped bounds in canvas space; used as the destination of a bitmap draw.
	private Rect2 absoluteBounds = new Rect2();
	//Receives the clipped bounds relative to the drawn area; used as the source of a bitmap draw.
	private Rect2 relativeBounds = new Rect2();
	//Source rectangle handed to the canvas.
	private Rect srcRect = new Rect();
	//Destination rectangle handed to the canvas.
	private Rect dstRect = new Rect();
	private Matrix matrix = new Matrix();
	/**
	 * Reused scratch rectangle, like the bounds and Rect fields above, so no allocation happens
	 * per draw; calls on one surface must not overlap.
	 */
	private Rect2 tempBounds = new Rect2();
	
	/**
	 * Constructor.
	 * @param width The width of the surface.
	 * @param height The height of the surface.
	 */
	private CanvasSurface(int width, int height) {
		// ARGB_8888 costs 4 bytes per pixel, e.g. 480x800 takes about 1.5 MB.
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Constructor.
	 * @param canvas The Canvas this class wraps.
	 * @param width The width of this surface.
	 * @param height The height of this surface.
	 */
	public CanvasSurface(Canvas canvas, int width, int height) {
		this.canvas = canvas;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * This function returns the canvas this surface wraps.
	 * @return The canvas this surface wraps.
	 */
	public final Canvas getCanvas() {
		return canvas;
	}
	
	@Override
	public final int getWidth() {
		return width;
	}

	@Override
	public final int getHeight() {
		return height;
	}

	@Override
	public final void copyTo(RenderState aState) {
		// Only a surface from obtainOffscreen has a bitmap to copy. A target that is not a
		// CanvasSurface is silently skipped.
		if(aState instanceof CanvasSurface) {
			CanvasSurface copy = (CanvasSurface)aState;
			copy.getCanvas().drawBitmap(bitmap, 0, 0, null);
		}
	}

	@Override
	public final RenderState obtainOffscreen(RenderState aState) {
		RenderState returnVal = aState;
		// The given surface is reused only when its size matches this one; otherwise a new owned
		// surface of this size is returned.
		if(aState == null || (aState.getWidth() != width || aState.getHeight() != height)) {
			returnVal = new CanvasSurface(width, height);
		}
		return returnVal;
	}
	
	/**
	 * Determines if the specified area intersects the canvas' clip region, and if so set up bounds to contain the result.
	 * @param area The rectangle to compare against the canvas' clip region.  The x and y coordinates are interpreted to be in canvas space.
	 * @param absolute The absolute intersection region.  The bounds of the intersection region are stored in canvas space.
	 * @param relative The relative intersection region.  The bounds of the intersection region are relative to the area passed in.
	 * @return True if the intersection is non-empty, false otherwise.
	 */
	private boolean intersect(Rect2 area, Rect2 absolute, Rect2 relative) {
		// The clip bounds come back in the canvas's current transformed space. That is why callers
		// that scale divide their positions by the scale before drawing.
		Rect bounds = canvas.getClipBounds();
		int left = area.getLeft() > bounds.left ? area.getLeft() : bounds.left;
		int right = area.getRight() < bounds.right ? area.getRight() : bounds.right;
		int top = area.getTop() > bounds.top ? area.getTop() : bounds.top;
		int bottom = area.getBottom() < bounds.bottom ? area.getBottom() : bounds.bottom;
		boolean returnVal = false;
		// On an empty intersection absolute and relative are left unchanged, holding whatever the
		// last draw put there.
		if(left >= right || top >= bottom) {
			//Do nothing, and keep returning false.
		} else {
			returnVal = true;
			if(absolute != null) {
				absolute.setBounds(left, top, right, bottom);
			}
			if(relative != null) {
				// Example: area left 90 and clip left 100 give relative left 10, so the first 10
				// bitmap columns are skipped.
				relative.setBounds(left - (area.getLeft()), top - (area.getTop()), right - (area.getLeft()), bottom - (area.getTop()));
			}
		}
		return returnVal;
	}
	
	public final void drawBitmap(Bitmap bitmap, Point position, Paint aPaint) {
		// The whole bitmap is placed at position, e.g. a 100x150 bitmap at (20,30) covers
		// (20,30)-(120,180) before clipping.
		tempBounds.setBounds(position.getX(), position.getY(), position.getX() + bitmap.getWidth(), position.getY() + bitmap.getHeight());
		if(intersect(tempBounds, absoluteBounds, relativeBounds)) {
			srcRect.set(relativeBounds.getLeft(), relativeBounds.getTop(), relativeBounds.getRight(), relativeBounds.getBottom());
			dstRect.set(absoluteBounds.getLeft(), absoluteBounds.getTop(), absoluteBounds.getRight(), absoluteBounds.getBottom());
			canvas.drawBitmap(bitmap, srcRect, dstRect, aPaint);
		}
	}

	public final void drawRect(Rect2 bounds, Paint aPaint) {
		if(intersect(bounds, absoluteBounds, null)) {
			dstRect.set(absoluteBounds.getLeft(), absoluteBounds.getTop(), absoluteBounds.getRight(), absoluteBounds.getBottom());
			canvas.drawRect(dstRect, aPaint);
		}
	}

	/**
	 * Lines and paths are passed to the canvas unclipped; only bitmaps and rectangles go through
	 * intersect.
	 */
	public final void drawLine(float x1, float y1, float x2, float y2, Paint aPaint) {
		canvas.drawLine(x1, y1, x2, y2, aPaint);
	}

	public final void drawPath(Path path, Paint paint) {
		canvas.drawPath(path, paint);
	}

	@Override
	public final void save() {
		canvas.save();
	}

	public final void concat(Matrix matrix) {
		canvas.concat(matrix);
	}

	public final void rotate(float angle, float x, float y) {
		canvas.rotate(angle, x, y);
	}

	@Override
	public final void restore() {
		canvas.restore();
	}

	public final void scale(float x, float y) {
		canvas.scale(x, y);
	}

	@Override
	public final void translateY(int dy) {
		canvas.translate(0, dy);
	}
}
