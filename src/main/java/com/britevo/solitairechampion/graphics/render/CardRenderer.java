package com.britevo.solitairechampion.graphics.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.britevo.solitairechampion.graphics.CardPictures;
import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;
import com.britevo.solitairechampion.graphics.CardPictures.CardsType;
import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.graphics.Rect2;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.PhysicalCard;

/**
 * A renderer which draws card bitmaps, including flip deformation and rotation.  Used by CanvasRenderer.
 */
public final class CardRenderer {
	//Whether the card bounds get drawn over with the highlight paint; never enabled.
	private boolean highlighted = false;
	//Matrix used to deform the canvas during a flip.
	private Matrix matrix = new Matrix();
	private Paint paint = new Paint();
	private Paint highlightPaint;
	private Point temp = new Point();
	private float[] src = new float[8];
	private float[] dst = new float[8];
	
	CardRenderer(Context configurationContext, CardsType type, CardsStyle cardsStyle) {
		CardPictures.configure(configurationContext, type, cardsStyle);
		highlightPaint = new Paint();
		highlightPaint.setARGB(128, 0, 0, 255);
		paint.setFilterBitmap(true);
	}
	
	/**
	 * Maps the card's four corners onto a deformed quad. At flipTime 0 this is the identity. At
	 * 0.25, yDeform is about 0.71 of half the height and the bottom edge widens by about 0.29 of
	 * half the width on each side. After 0.5 the top edge widens instead.
	 */
	private void applyFlip(CanvasSurface aSurface, Rect2 bounds, boolean isFlipped, double flipTime, double aAngle) {
		if(isFlipped) {
			// deform reaches 1 at flipTime 0.5 and 0 at 0 and 1, so flipTime is read as progress
			// from 0 to 1.
			float deform = 1.0f * (1.0f - (float)Math.abs(Math.cos(Math.PI * flipTime)));
			float xDeformLeft = deform * 1.0f * bounds.getWidth() / 2 * (flipTime > 0.5 ? 1 : 0);
			float xDeformRight = deform * 1.0f * bounds.getWidth() / 2 * (flipTime < 0.5 ? 1 : 0);
			float yDeform = (float)Math.sin(Math.PI * flipTime) * bounds.getHeight() / 2;
			src[0] = bounds.getLeft(); src[1] = bounds.getTop(); src[2] = bounds.getRight(); src[3] = bounds.getTop(); src[4] = bounds.getRight(); src[5] = bounds.getBottom(); src[6] = bounds.getLeft(); src[7] = bounds.getBottom();
			dst[0] = bounds.getLeft() - xDeformLeft; dst[1] = bounds.getTop() + yDeform; dst[2] = bounds.getRight() + xDeformLeft; dst[3] = bounds.getTop() + yDeform; dst[4] = bounds.getRight() + xDeformRight; dst[5] = bounds.getBottom() - yDeform; dst[6] = bounds.getLeft() - xDeformRight; dst[7] = bounds.getBottom() - yDeform;
			matrix.setPolyToPoly(src, 0, dst, 0, 4);
			aSurface.concat(matrix);
		}
		if(aAngle != 0.0) {
			// Rotation turns about the top centre of the bounds and follows the flip deformation
			// in the concatenated transform.
			aSurface.rotate((float)aAngle, (float)bounds.getCenterX(), bounds.getTop());
		}
	}
	
	/**
	 * Draws the back side of a card.
	 * @param surface The surface to draw the card on.
	 * @param card The card that needs to be drawn.
	 * @param bounds The bounds of the card.
	 * @param aAngle The angle of the card.
	 * @param isFlipped Whether the card is in a flipped state.
	 * @param flipTime The progress of the flip animation.
	 */
	public final void drawCardBack(CanvasSurface surface, PhysicalCard card, Rect2 bounds, double aAngle, boolean isFlipped, double flipTime) {
		surface.save();
		applyFlip(surface, bounds, isFlipped, flipTime, aAngle);
		// The back is placed from the card's own position, inset by a fifth of its width on both
		// axes, not from bounds.
		float xOffset = card.getX() + (card.getWidth()/5);
		float yOffset = card.getY() + (card.getWidth()/5);
		float scale = 1.0f;
		if(CardPictures.isScalable()) {
			// Card bitmaps are scaled from a 100 unit width. Example: width 200 gives scale 2, so
			// an offset of 140 is stored as 70 and drawn back at 140.
			scale = card.getWidth() / 100.0f;
			surface.scale(scale, scale);
		}
		temp.setXY((int)(xOffset / scale), (int)(yOffset / scale));
		surface.drawBitmap(CardPictures.getCardBack(), temp, paint);
		surface.restore();
	}
	
	/**
	 * Draws a card face.
	 * @param surface The surface to draw the card on.
	 * @param card The card that needs to be drawn.
	 * @param bounds The bounds of the card.
	 * @param aAngle The angle of the card.
	 * @param isFlipped Whether the card is in a flipped state.
	 * @param flipTime The progress of the flip animation.
	 */
	public final void drawCardFace(CanvasSurface surface, PhysicalCard card, Rect2 bounds, double aAngle, boolean isFlipped, double flipTime) {
		surface.save();
		applyFlip(surface, bounds, isFlipped, flipTime, aAngle);
		// During the first half of a flip the opposite side of the card shows.
		boolean isBackSide = isFlipped && flipTime < 0.5;
		temp.setXY(bounds.getLeft(), bounds.getTop());
		Card aCard = card.getCard();
		float scale = 1.0f;
		if(CardPictures.isScalable()) {
			// The face scale comes from the card view's width, not from bounds.
			scale = aCard.getCardView().getWidth() / 100.0f;
			surface.scale(scale, scale);
		}
		temp.setXY((int)(temp.getX() / scale), (int)(temp.getY() / scale));
		// The face shows when face up and not mid-flip on the back side, or face down and showing
		// the back side.
		if((aCard.isFaceUp() && !isBackSide) || (!aCard.isFaceUp() && isBackSide)) {
			Bitmap icon = CardPictures.getSuitBitmap(aCard.getSuit());
			// The suit icon, when there is one, is drawn first so the card bitmap lies over it.
			if(icon != null) {
				surface.drawBitmap(icon, temp, paint);
			}
			surface.drawBitmap(CardPictures.getCardBitmap(aCard.getRank(), aCard.getSuit()), temp, paint);
		} else {
			surface.drawBitmap(CardPictures.getStyleBitmap(), temp, paint);
		}
		if(highlighted) {
			surface.drawRect(bounds, highlightPaint);
		}
		surface.restore();
	}
}
