package com.britevo.solitairechampion.graphics.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.britevo.solitairechampion.R;
import com.britevo.solitairechampion.graphics.CardPictures.CardsType;
import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.graphics.Rect2;
import com.britevo.solitairechampion.model.PhysicalSlot.SlotType;

/**
 * A renderer which draws the various slots as desired by a Painter.
 */
public final class SlotRenderer {
	//Stores the regular slot bitmap.
	private static Bitmap regularSlotBitmap;
	//Stores the ace slot bitmap.
	private static Bitmap aceSlotBitmap;
	//Stores the rewind slot bitmap.
	private static Bitmap rewindSlotBitmap;
	//Stores the cards type the slot images were loaded using.
	private static CardsType cardsType = CardsType.NONE;
	
	/**
	 * Constructor.
	 * @param configurationContext The context to use to decode slot bitmaps.
	 * @param type The cards type that needs to be configured.
	 */
	public SlotRenderer(Context configurationContext, CardsType type) {
		// The bitmaps are static and shared, and are reloaded only when the cards type changes.
		// Because the start value is NONE, the first construction loads them unless NONE itself is
		// passed, which leaves them null.
		if(cardsType != type) {
			cardsType = type;
			if(regularSlotBitmap != null) {
				// The old bitmaps are recycled before their replacement, so no draw may still hold
				// them.
				regularSlotBitmap.recycle();
				regularSlotBitmap = null;
			}
			if(aceSlotBitmap != null) {
				aceSlotBitmap.recycle();
				aceSlotBitmap = null;
			}
			if(rewindSlotBitmap != null) {
				rewindSlotBitmap.recycle();
				rewindSlotBitmap = null;
			}
			// Every type other than LARGE loads the small images.
			if(type == CardsType.LARGE) {
				regularSlotBitmap = BitmapFactory.decodeResource(configurationContext.getResources(), R.drawable.slot_regular_large);
				aceSlotBitmap = BitmapFactory.decodeResource(configurationContext.getResources(), R.drawable.slot_ace_large);
				rewindSlotBitmap = BitmapFactory.decodeResource(configurationContext.getResources(), R.drawable.slot_rewind_large);
			} else {
				regularSlotBitmap = BitmapFactory.decodeResource(configurationContext.getResources(), R.drawable.slot_regular_small);
				aceSlotBitmap = BitmapFactory.decodeResource(configurationContext.getResources(), R.drawable.slot_ace_small);
				rewindSlotBitmap = BitmapFactory.decodeResource(configurationContext.getResources(), R.drawable.slot_rewind_small);
			}
		}
	}
	/**
	 * Draws a slot to the drawing buffer.
	 * @param surface The surface to draw on.
	 * @param aSlot The type of slot to draw.
	 * @param bounds The bounds of the slot.
	 */
	public static void drawSlot(CanvasSurface surface, SlotType aSlot, Rect2 bounds) {
		// Static, so it draws with whatever a constructor last loaded; at least one constructor
		// must have run.
		Bitmap bitmap;
		switch(aSlot) {
		// Unknown slot types fall through to the regular slot image.
		default:
		case REGULAR_SLOT:
			bitmap = regularSlotBitmap;
			break;
		case ACE_SLOT:
			bitmap =  aceSlotBitmap;
			break;
		case REWIND_SLOT:
			bitmap =  rewindSlotBitmap;
			break;
		}
		
		// Slot images are drawn from a 100 unit width. Example: width 150 gives scale 1.5, so left
		// 300 is stored as 200 and drawn back at 300.
		float scaleValue = bounds.getWidth() / 100.0f;
		surface.save();
		surface.scale(scaleValue, scaleValue);
		surface.drawBitmap(bitmap, new Point((int)(bounds.getLeft() / scaleValue), (int)(bounds.getTop() / scaleValue)), null);
		surface.restore();
	}
}
