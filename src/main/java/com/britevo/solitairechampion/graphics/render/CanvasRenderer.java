/*
 * Maps the abstract Painter calls to Android canvas drawing: each RenderState is cast to
 * CanvasSurface and passed to a matching sub-renderer. The sub-renderers are created only in
 * update, when the observed BoardModel notifies, so a notification must arrive before any draw
 * call. Later notifications rebuild only the card and slot renderers from the model's current
 * settings.
 */
package com.britevo.solitairechampion.graphics.render;

import android.content.Context;
import android.graphics.Canvas;

import com.britevo.solitairechampion.gameengine.BoardModel;
import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.graphics.Rect2;
import com.britevo.solitairechampion.graphics.RenderState;
import com.britevo.solitairechampion.graphics.Painter;
import com.britevo.solitairechampion.model.PhysicalCard;
import com.britevo.solitairechampion.model.PhysicalSlot.SlotType;

import java.util.Observable;
import java.util.Observer;

/**
 * A renderer implementation which renders the various objects within the game as needed, and as notified by the observed BoardModel.
 */
public final class CanvasRenderer implements Painter, Observer {
	private CardRenderer cardRenderer;
	private SlotRenderer slotRenderer;
	private HighlightRenderer highlightRenderer;
	private ArrowRenderer arrowRenderer;
	private HintRenderer hintRenderer;
	private DebugRectRenderer debugRenderer;
	private BoardModel gameState;
	private boolean initialized = false;
	private Context context;
	
	/**
	 * Constructor.
	 * @param context The context used to load resources.
	 * @param aModel The BoardModel to observe.
	 */
	public CanvasRenderer(Context context, BoardModel aModel) {
		gameState = aModel;
		gameState.addObserver(this);
		this.context = context;
	}
	
	@Override
	public final void drawCard(RenderState aRenderState, PhysicalCard aCard, Rect2 bounds, double aAngle, boolean aIsFlippedFlag, double aFlipTime) {
		// Any RenderState that is not a CanvasSurface throws ClassCastException here and in the
		// other drawing methods.
		cardRenderer.drawCardFace((CanvasSurface)aRenderState, aCard, bounds, aAngle, aIsFlippedFlag, aFlipTime);
	}
	
	@Override
	public final void drawCardBack(RenderState aRenderState, PhysicalCard aCard, Rect2 bounds, double aAngle, boolean aIsFlippedFlag, double aFlipTime) {
		cardRenderer.drawCardBack((CanvasSurface)aRenderState, aCard, bounds, aAngle, aIsFlippedFlag, aFlipTime);
	}

	@Override
	public final void drawSlot(RenderState aState, SlotType type, Rect2 bounds) {
		slotRenderer.drawSlot((CanvasSurface)aState, type, bounds);
	}
	
	@Override
	public final void drawRect(RenderState aState, Rect2 bounds) {
		highlightRenderer.drawHighlight((CanvasSurface) aState, bounds);
	}
	
	@Override
	public final void update(Observable aGameState, Object anArg) {
		// Notifications from any other Observable, such as a model detached by setBoardModel, are
		// ignored.
		if(gameState == aGameState) {
			if(initialized == false) {
				//First time configuration.
				cardRenderer = new CardRenderer(context, gameState.getLayout().getCardsType(), gameState.getLayout().getCardsStyle());
				slotRenderer = new SlotRenderer(context, gameState.getLayout().getCardsType());
				highlightRenderer = new HighlightRenderer();
				arrowRenderer = new ArrowRenderer();
				hintRenderer = new HintRenderer(context);
				debugRenderer = new DebugRectRenderer();
				initialized = true;
			} else {
				//Reconfiguration.
				cardRenderer = new CardRenderer(context, gameState.getLayout().getCardsType(), gameState.getCardsStyle());
				// SlotRenderer holds its bitmaps in static fields and recycles and reloads them
				// only when the cards type differs from the last one loaded.
				slotRenderer = new SlotRenderer(context, gameState.getLayout().getCardsType());
				//Manually run the garbage collector.
				System.gc();
			}
		}
	}

	@Override
	public final void drawLine(RenderState renderState, Point aPosition, Point aDestination) {
		arrowRenderer.drawArrow((CanvasSurface)renderState, aPosition, aDestination);
	}

	@Override
	public final void drawSprite(RenderState renderState, Point aPoint, int size, int angle, int alpha) {
		hintRenderer.drawIcon((CanvasSurface)renderState, aPoint, size, angle, alpha);
	}

	@Override
	public final void fillRect(RenderState renderState, Rect2 bounds) {
		// Unlike the other draws, this goes straight to the raw Canvas and skips the surface's
		// clip-bound intersection.
		Canvas canvas = ((CanvasSurface)renderState).getCanvas();
		debugRenderer.drawRect(canvas, bounds);
	}

	@Override
	public final void setBoardModel(BoardModel aGameState) {
		// initialized stays true, so the new model's first notification takes the reconfiguration
		// path rather than full setup.
		gameState.deleteObserver(this);
		gameState = aGameState;
		gameState.addObserver(this);
	}
}
