/*
 * Places the Freecell board: applyLayout gets card size, gap and row origins from
 * DefaultBoardMetrics, builds a Layout from them, then adds eight pile slots along the tableau row
 * and four cells and four foundations along the top row. Every slot is a card-sized rectangle set
 * n card-widths plus gaps to the right of a row origin. getLayout returns whatever the last
 * completed applyLayout built.
 */
package com.britevo.solitairechampion.gamestrategies;

import com.britevo.solitairechampion.gameengine.Layout;
import com.britevo.solitairechampion.gameengine.BoardModel;
import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;
import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.graphics.Rect2;
import com.britevo.solitairechampion.graphics.Vector;
import com.britevo.solitairechampion.model.PhysicalSlot.Direction;
import com.britevo.solitairechampion.model.PhysicalSlot.SlotType;

/**
 * A classic layout for a Freecell-like.
 * 
 */
public final class ClassicLayoutStrategy extends BoardModel {
	private static int pileCount = 8;

	private static int cellCount = 4;

	private Layout layout; // the layout to build

	@Override
	public final Layout getLayout() {
		return layout;
	}

	@Override
	public final void rebuild() {
		// NO OP
	}

	/**
	 * The x offset is (base size + gap) * n from pt; with base size 50, gap 5 and n = 3 the slot
	 * starts 165 right of pt, with y unchanged.
	 */
	private void addSlot(SlotType type, String name, Point pt, int n, int pileGap) {
		// Get position
		Point actualPos = new Point(pt, new Vector((layout.getBaseSize() + pileGap) * n, 0));
		// Finally, load my slot.
		Rect2 spot = new Rect2(actualPos, layout.getBaseSize(), layout.getCardHeight());
		layout.putSlot(name, type, spot);
	}

	private void addFoundations(Point pt, int pileGap) {
		// Indexes 4 to 7 put the foundations after cells 0 to 3; this holds only while cellCount
		// is 4.
		for (int i = 0; i < 4; i++) {
			String slotName = "foundation" + (i + 1);
			// Foundations take the right half of the top row.
			addSlot(SlotType.ACE_SLOT, slotName, pt, i + 4, pileGap);
			layout.putSlotDirection(slotName, Direction.STACKED);
		}
	}

	private void addCells(Point pt, int pileGap) {
		for (int i = 0; i < cellCount; i++) {
			String slotName = "cell" + (i + 1);
			addSlot(SlotType.REGULAR_SLOT, slotName, pt, i, pileGap);
			layout.putSlotDirection(slotName, Direction.STACKED);
		}
	}

	@Override
	public final void applyLayout(CardsStyle cardsStyle, int width, int height, double aspectRatio) {
		// Determine appropriate card size.
		DefaultBoardMetrics dbl = new DefaultBoardMetrics(cardsStyle, width, height, aspectRatio);
		// An invalid metric set leaves the previous layout in place and sends no change notice.
		if (!dbl.isValid()) {
			return;
		}
		// preliminaries
		layout = dbl.buildLayout();
		int pileGap = dbl.getPileGap();
		Point pt;
		// -- Build positions --
		// Create pile slots.
		pt = dbl.getTableauOrigin();
		for (int i = 0; i < pileCount; i++) {
			addSlot(SlotType.REGULAR_SLOT, "pile" + (i + 1), pt, i, pileGap);
		}
		pt = dbl.getTopRowOrigin();
		// Create cells.
		addCells(pt, pileGap);
		// Create foundations.
		addFoundations(pt, pileGap);
		// +- Set Renderer maximum bounds. +-
		layout.setRenderer(new Rect2(dbl.getTableauOrigin().getY(), width, height));
		// Listeners are told only after all slots and the renderer bounds are in place.
		this.notifyChanged();
	}
}
