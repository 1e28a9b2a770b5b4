/*
 * Draws the board on a canvas and redraws it when the observed model changes. It gives both
 * listeners the view's size together with the screen's diagonal in inches. Touches go to the
 * gesture controller as press, drag, release or cancel. Each touch keeps the screen on and
 * restarts a five-minute timer, and when that timer runs it lets the screen turn off. release
 * cancels the timer and stops observing the model.
 */
package com.britevo.solitairechampion;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.britevo.solitairechampion.gameengine.GestureController;
import com.britevo.solitairechampion.gameengine.SizeListener;
import com.britevo.solitairechampion.graphics.Drawable;
import com.britevo.solitairechampion.graphics.render.CanvasSurface;
import com.britevo.solitairechampion.model.ObservableModel;

import java.util.Observable;
import java.util.Observer;

/**
 * The view that shows the card table: it draws the engine's board, redraws it when the model changes,
 * reports its size and hands the player's touches to the gesture controller.
 * 
 *
 */
final class TableView extends View implements Observer, Runnable {
	/** Time without a touch after which the screen may turn off. */
	private static final long IDLE_TIMEOUT = 5 * 60 * 1000L;

	private Drawable board;
	private ObservableModel model;
	private SizeListener eventListener;
	private SizeListener sizeListener;
	private GestureController gestures;
	private ScreenFlagsController screenListener;

	TableView(Context context) {
		super(context);
	}

	final void setScreenListener(ScreenFlagsController listener) {
		screenListener = listener;
	}

	final void setBoardView(Drawable board) {
		this.board = board;
		invalidate();
	}

	/**
	 * Moves this view's observer registration from the old model to the new one. newModel must not
	 * be null.
	 */
	final void setModel(ObservableModel newModel) {
		if (model != null) {
			model.deleteObserver(this);
		}
		model = newModel;
		model.addObserver(this);
	}

	final void setEventListener(SizeListener listener) {
		eventListener = listener;
	}

	/**
	 * If layout has already happened, the new listener is told the current size at once, because
	 * onSizeChanged won't fire again until the size changes.
	 */
	final void setSizeListener(SizeListener listener) {
		sizeListener = listener;
		if (getWidth() > 0) {
			reportSize(getWidth(), getHeight());
		}
	}

	final void setGestureController(GestureController controller) {
		gestures = controller;
	}

	final void release() {
		removeCallbacks(this);
		if (model != null) {
			model.deleteObserver(this);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// postInvalidate may be called from any thread, so a model changed off the UI thread still
		// causes a redraw.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (board != null) {
			board.draw(new CanvasSurface(canvas, getWidth(), getHeight()));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		reportSize(w, h);
	}

	private void reportSize(int w, int h) {
		// The screen's diagonal in inches picks the card pictures.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Uses the whole display's pixels and dpi, not this view's w and h. Example: 1080x1920
		// pixels at 480 dpi on both axes gives hypot(2.25, 4.0), about 4.59 inches.
		double inches = Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
		if (eventListener != null) {
			eventListener.onViewResized(w, h, inches);
		}
		if (sizeListener != null) {
			sizeListener.onViewResized(w, h, inches);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestures == null) {
			return false;
		}
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			gestures.onPress(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			gestures.onDrag(x, y);
			break;
		case MotionEvent.ACTION_UP:
			gestures.onRelease(x, y);
			break;
		case MotionEvent.ACTION_CANCEL:
			gestures.onCancel();
			break;
		}
		if (screenListener != null) {
			screenListener.keepScreenOn();
			// The pending run is removed first so only the latest touch's timer can fire. The
			// screen may therefore turn off five minutes after the last touch, not the first.
			removeCallbacks(this);
			postDelayed(this, IDLE_TIMEOUT);
		}
		invalidate();
		return true;
	}

	/**
	 * Lets the screen turn off once the player has been idle long enough.
	 */
	@Override
	public void run() {
		screenListener.allowScreenOff();
	}
}
