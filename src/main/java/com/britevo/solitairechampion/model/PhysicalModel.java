/*
 * Keeps the on-screen form of a GameState. refresh builds missing slot and card views from the
 * board layout and configures a SpacingSolver. arrangeCards then solves the spacing over all
 * downward slots and places every card. Dragging runs through startDrag, moveDrag and cancelDrag
 * around a single CardDrag. Hit tests find cards, empty slots and slot distances, and the
 * selection's endpoints come from a CardPositioner. Changes build up in a shared RedrawRegion
 * before observers are notified, so refresh must run before arrangeCards, paintDrag or moveDrag,
 * because spacing is null until then.
 */
package com.britevo.solitairechampion.model;

import com.britevo.logging.Logger;
import com.britevo.solitairechampion.gameengine.BoardModel;
import com.britevo.solitairechampion.gameengine.CardMove;
import com.britevo.solitairechampion.gameengine.Layout;
import com.britevo.solitairechampion.gameengine.Layout.Spacing;
import com.britevo.solitairechampion.graphics.CardPositioner;
import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.graphics.Rect2;
import com.britevo.solitairechampion.graphics.RedrawRegion;
import com.britevo.solitairechampion.graphics.RegionTracker;
import com.britevo.solitairechampion.model.PhysicalSlot.Direction;
import com.britevo.solitairechampion.model.PhysicalSlot.SlotType;

import java.util.Iterator;

/** Physical model implementation.
 *
 */
public final class PhysicalModel extends ObservableModel implements BoardView {
    /**
     * Null when no drag is active; startDrag sets it and cancelDrag clears it.
     */
    private CardDrag drag;
    private PhysicalSlot highlighted = null;
    /**
     * Move whose card and slot positions the getSelection and getSecond methods report, and whose
     * bounds markDirty adds.
     */
    private CardMove selection = null;
	/**
	 * Collects the screen areas touched by card and slot changes; getDirty exposes it.
	 */
	private RedrawRegion dirty = new RegionTracker();
	/** Natural scroll position. */
    private int scrollOffset = 0;
    /** Cached card positioner. */
    private CardPositioner positioner;
    /** Height solver for spread slots. */
    private SpacingSolver spacing;
    /** Logger for the class. */
	private Logger log = Logger.forClass(getClass());
    /** Layout source. */
    private BoardModel layoutProvider;
    /** Logical model that this view depicts. */
    private GameState model;

    public PhysicalModel(BoardModel layoutProvider, GameState model) {
		this.layoutProvider = layoutProvider;
		this.model = model;
        this.positioner = new CardPositioner(layoutProvider.getLayout());
    }


    @Override
    public void arrangeCards() {
        // Zeroing the results lets tryFit keep the smallest spacing found across all downward
        // slots during this pass.
        spacing.reset();
        
        final Layout layout = layoutProvider.getLayout();
        for (final Slot slot : model.getSlots()) {
        	Point position = layout.getSlotPosition(slot.getName());
        	slot.getPhysicalSlot().setPosition(position);
        	
	        // Only downward slots feed the solver, but the solved spacing is applied to every slot
	        // in the next loop.
	        if (slot.getPhysicalSlot().getDirection() == Direction.DOWN) {
	        	int faceups = 0;
	        	int facedowns = 0;
	            for (final Card card : slot.getCards())
	            	if (card.isFaceUp())
	            		faceups++;
	            	else
	            		facedowns++;
	            spacing.solve(faceups, facedowns);
	        }
        }
        
    	// Placement is a separate pass because the spacing must be solved over all slots before
    	// any card is placed.
    	for (final Slot slot : model.getSlots()) {
	        int offsetY = 0;
	        for (final Card card : slot.getCards()) {
	            card.getCardView().setAngle(0, dirty);
	            slot.getPhysicalSlot().placeCard(card.getCardView(), slot.getPhysicalSlot().getPosition(), offsetY, dirty);
	            // Face-up cards advance by resultX and face-down cards by resultY. With resultX 30
	            // and resultY 10, cards down, down, up, up get offsets 0, 10, 20, 50.
	            offsetY += card.isFaceUp() ? spacing.getResultX() : spacing.getResultY();
	        }
	        markDirty();
        }
    }
	
	/** Rebuilds the visual representation of the model. */
	@Override
	public void refresh()
	{
		log.info("Refreshing physical model");
		
		Layout prevLayout = layoutProvider.getLayout();
		final Layout layout = layoutProvider.getLayout();
		positioner = new CardPositioner(layout);
		// With no layout, the rebuild is skipped entirely and spacing keeps its previous value.
		if (prevLayout != null) {
			// The renderer height is the space the solver may fill, and one card height is
			// reserved as its margin.
			int scrollLimit = prevLayout.getRenderer().getHeight();
			spacing = new SpacingSolver(scrollLimit);
			spacing.setMargin(prevLayout.getCardHeight());
			// Kinds 0, 1 and 2 are minimum, comfortable and maximum; heights take the X spacings
			// and widths the Y spacings.
			spacing.setHeight(0, prevLayout.getSpacingX(Spacing.MINIMUM));
			spacing.setHeight(1, prevLayout.getSpacingX(Spacing.COMFORTABLE));
			spacing.setHeight(2, prevLayout.getSpacingX(Spacing.MAXIMUM));
			spacing.setWidth(0, prevLayout.getSpacingY(Spacing.MINIMUM));
			spacing.setWidth(1, prevLayout.getSpacingY(Spacing.COMFORTABLE));
			spacing.setWidth(2, prevLayout.getSpacingY(Spacing.MAXIMUM));
		
			for (final Slot slot : model.getSlots()) {
				PhysicalSlot slotView = slot.getPhysicalSlot();
				Point position = prevLayout.getSlotPosition(slot.getName());
				// Slot views are created only for slots that have none; existing ones are just
				// repositioned.
				if (slotView == null) {
					SlotType slotType = prevLayout.getSlotType(slot.getName());
					Direction slotDir = prevLayout.getSlotDirection(slot.getName());
					prevLayout.getSlotDepth(slot.getName());
					slotView = new PhysicalSlot(slot,
						slotType, slotDir,
						layoutProvider, position.getX(), position.getY());
					((MutableSlot)slot).setPhysicalSlot(slotView);
				} else {
					slotView.setPosition(position);
				}
				
				for (Card card : slot.getCards()) {
					// A card gets a view only if it has none yet, so repeated refreshes keep
					// existing views and their state.
					if (card.getCardView() == null) {
						PhysicalCard cardView = new PhysicalCard(card, layoutProvider);
						model.setCardView(card, cardView);
					}
				}
			}
			
			// Cards are arranged first so that an active drag is laid out over the new positions.
			arrangeCards();
			paintDrag();

			dirty.mark();
			notifyChanged();
		}
	}
	
	@Override
	public void paintDrag() {
		if (drag != null) {
			drag.layoutCards(dirty, spacing.getResultX());
		}
	}
	
	/** Returns the enumerator over the collection of slots.
	 * @return Enumerator for collection of slots.
	 */
	@Override
	public Iterable<PhysicalSlot> getSlots() {
		// Yields each logical slot's physical slot as the iteration reaches it.
		return new PhysicalSlotIterable(model.getSlots());
	}

	@Override
	public boolean isDragDone() {
		// True when nothing is dragged or the drag's tracker has run out of samples.
		return drag == null || drag.isFinished();
	}

	@Override
	public void notifyChanged()
	{
		// java.util.Observable ignores notifyObservers unless setChanged was called first. Unlike
		// the logical model, there is no batching here.
		setChanged();
		notifyObservers();
	}
	
	@Override
	public void invalidate()
	{
		dirty.mark();
		notifyChanged();
	}

	@Override
	public void cancelDrag() {
		// Every card in every slot is lowered, since lower does nothing for a card that is not
		// raised.
		for (Slot slot : model.getSlots())
			for (Card card : slot.getCards())
				card.getCardView().lower(dirty);
		drag = null;
		markDirty();
		notifyChanged();
	}

	@Override
	public PhysicalCard cardAt(int x, int y, int threshold) {
		PhysicalCard card = null;
		int mindist = threshold;
		int dist = 0;
		Card nearest = null;
		for (Slot slot : model.getSlots()) {
			final Iterator<Card> cardIterator = slot.getCards().iterator();
			while (cardIterator.hasNext()) {
				Card candidate = cardIterator.next();
				dist = candidate.getCardView().distanceTo(x, y);
				if (dist <= threshold && dist <= mindist) {
					mindist = dist;
					nearest = candidate;
				}
			}
		}
		if (nearest != null)
			card = nearest.getCardView();
		return card;
	}
	
	@Override
	public PhysicalShape shapeAt(int x, int y, int threshold) {
		int mindist = threshold;
		int dist = 0;
		PhysicalShape obj = null;
		for (Slot slot : model.getSlots()) {
			// An empty slot is a target through its own outline; non-empty slots are hit only
			// through their cards.
			if (slot.isEmpty()) {
				// Empty slots are valid targets
				dist = slot.getPhysicalSlot().distanceTo(x, y);
				if (dist <= mindist) {
					mindist = dist;
					obj = slot.getPhysicalSlot();
				}
			} else {
				for (Card candidatep : slot.getCards()) {
					dist = candidatep.getCardView().distanceTo(x, y);
					if (dist <= mindist) {
						mindist = dist;
						obj = candidatep.getCardView();
					}
				}
			}
		}
		return obj;
	}

	@Override
	public boolean startDrag(Card card, Point point) {
		boolean success = false;
		for (Slot slot : model.getSlots()) {
			boolean capturing = false;
			for (Card candidate : slot.getCards()) {
				if (candidate == card) {
					drag = new CardDrag(slot, candidate, point);
					success = true;
					capturing = true;
				}
				// Once capturing is set, it stays set for the rest of the slot, so the grabbed
				// card and every card after it are raised.
				if (capturing)
					candidate.getCardView().raise(dirty);
			}
			if (capturing) {
				notifyChanged();
				return true;
			}
		}
		
		markDirty();
		return success;
	}

	@Override
	public void highlight(Slot slot) {
		PhysicalSlot nextH = slot != null ? slot.getPhysicalSlot() : null;
		// Nothing is redrawn if the target is unchanged; otherwise all slots are unhighlighted
		// before the new one is highlighted.
		if (highlighted != nextH) {
			for (Slot cand : model.getSlots())
				cand.getPhysicalSlot().unhighlight(dirty);
			highlighted = null;
			
			if (slot != null) {
				highlighted = nextH;
				highlighted.highlight(dirty);
			}
		}
	}

	@Override
	public Slot getHighlightedSlot() {
		return highlighted == null ? null : highlighted.getSlot();
	}

	@Override
	public int distanceToSlot(Slot slot, int x, int y) {
		// The loop leaves top holding the slot's last card.
		Card top = null;
		for (Card card : slot.getCards())
			top = card;
		PhysicalSlot pslot = slot.getPhysicalSlot();
		// Takes the smaller of the distances to the slot outline and to the top card; an empty
		// slot uses the outline alone.
		return top != null ?
			Math.min(pslot.distanceTo(x, y), top.getCardView().distanceTo(x, y)) :
			pslot.distanceTo(x, y);
	}


	@Override
	public void moveDrag(int x, int y) {
		// Needs a drag begun by startDrag and a spacing built by refresh.
		drag.moveTo(x, y);
		drag.layoutCards(dirty, spacing.getResultX());
		setChanged();
		markDirty();
		notifyObservers();
	}


	@Override
	public void setSelection(CardMove move)
	{
		this.selection = move;
		markDirty();
		notifyChanged();
	}


	@Override
	public void raiseCard(Card card) {
		card.getCardView().raise(dirty);
		markDirty();
		notifyChanged();
	}


	@Override
	public void lowerCard(Card card) {
		card.getCardView().lower(dirty);
		markDirty();
		notifyChanged();
	}


	@Override
	public void setCardPosition(Card card, int x, int y) {
		card.getCardView().moveTo(x, y, dirty);
		markDirty();
		notifyChanged();
	}


	@Override
	public Point getSelectionStart() {
		// Returns null without a selection; the second pair below also returns null when the move
		// has no target card.
		return selection != null ? positioner.computeTargetPoint(selection.getCard(), selection.getSlot()) : null;
	}


	@Override
	public Point getSelectionEnd() {
		return selection != null ? positioner.computeSourcePoint(selection.getCard(), selection.getSlot()) : null;
	}


	@Override
	public Point getSecondStart() {
		return selection != null && selection.getTargetCard() != null ?
			positioner.computeTargetPoint(selection.getTargetCard(), selection.getTargetSlot()) : null;
	}


	@Override
	public Point getSecondEnd() {
		return selection != null && selection.getTargetCard() != null ?
			positioner.computeSourcePoint(selection.getTargetCard(), selection.getTargetSlot()) : null;
	}


	@Override
	public RedrawRegion getDirty() {
		return dirty;
	}


	@Override
	public Rect2 getSlotBounds(PhysicalSlot slot) {
		Rect2 bounds = null;
		// The top card's face decides which solved spacing sizes the fanned bounds; an empty slot
		// uses its plain bounds.
		Card top = slot.getSlot().getTopCard();
		if (top != null)
			bounds = slot.getCardBounds(top.isFaceUp() ? spacing.getResultX() : spacing.getResultY());
		else
			bounds = slot.getBounds();
		return bounds;
	}


	@Override
	public void setScrollOffset(int scrollOffset) {
		// Only stored; within this class, only getScrollOffset reads it.
		this.scrollOffset = scrollOffset;
	}


	@Override
	public int getScrollOffset() {
		return scrollOffset;
	}
	
	/** Extends the dirty region to the region covered by a selection movement. */
	private void markDirty() {
		// Adds the current bounds of the selection's card, plus its slots and target card where
		// present. The card itself is not null-checked.
		if (selection != null) {
			dirty.include(selection.getCard().getCardView().computeBounds());
			if (selection.getSlot() != null)
				dirty.include(selection.getSlot().getPhysicalSlot().computeBounds());
			if (selection.getTargetCard() != null)
				dirty.include(selection.getTargetCard().getCardView().computeBounds());
			if (selection.getTargetSlot() != null)
				dirty.include(selection.getTargetSlot().getPhysicalSlot().computeBounds());
		}
	}
	
}
