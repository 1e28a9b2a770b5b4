/*
 * Moves a stack of cards under the pointer during a drag. The constructor records the grabbed
 * card's top-left corner and the vector from the pointer to that corner. moveTo stores each new
 * pointer position and feeds it to a SwipeTracker. layoutCards then places the first raised card
 * at pointer plus vector, so the card keeps its grip point, and hangs every later card below it.
 * Each card is tilted by the tracker's horizontal velocity.
 */
package com.britevo.solitairechampion.model;

import com.britevo.solitairechampion.swipe.SwipeTracker;
import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.graphics.RedrawRegion;
import com.britevo.solitairechampion.graphics.Vector;

import java.util.Iterator;

public class CardDrag {
	private static int SPACING = 0;
	private Point origin;
	private Vector offset;
	private Slot slot;
	private SwipeTracker tween;
	public CardDrag(Slot dragSlot, Card card, final Point pos)
	{
		origin = new Point(card.getCardView().getX(),
						card.getCardView().getY());
		offset = pos.vectorTo(origin);
		slot = dragSlot;
		tween = new SwipeTracker();
	}
	
	/** Lays out a stack of cards for dragging, starting at the
	 * first raised card.
	 * @param dirty Region extended by the moved cards.
	 * @param fullHeight Vertical offset added for each following card.
	 */
	public void layoutCards(final RedrawRegion dirty, int fullHeight) {
		tween.pruneOldSamples();
        Iterator<Card> it = slot.getCards().iterator();
        PhysicalCard card = null;
        Point newPos;
        int offsetY = 0;
        // The slot should hold a card; with assertions off, an empty slot leaves card null and the
        // method returns below.
        assert it.hasNext();
        
        // If no card is raised, the loop runs out with card set to the slot's last card, and that
        // card is the one moved.
        while (it.hasNext()) {
            card = it.next().getCardView();
            if (card.isRaised())
                break;
        }
        
        if (card == null) {
            return;
        }
        
        newPos = new Point(origin);
        newPos.offsetBy(offset);
        
        card.moveTo(newPos.getX(), newPos.getY(), dirty);
        card.setAngle(tween.getVelocityX(), dirty);
        // With SPACING at 0, each step adds nothing horizontally and exactly fullHeight
        // vertically, so the third card sits 2 * fullHeight below the first.
        while (it.hasNext()) {
            offsetY++;
            newPos.translate(
                    (int)(tween.getZero() * SPACING * -1.0),
                    (int)(tween.getEasedOffsetY(offsetY) * SPACING * -1.0) + fullHeight);
            
            card = it.next().getCardView();
            card.setPosition(newPos, dirty);
			
			card.setAngle(tween.getVelocityX(), dirty);
		}
	}

	public void moveTo(int x, int y)
	{
		origin.setPosition(x, y);
		tween.addSample(x, y);
	}

	/**
	 * Reports true once the tracker holds no samples.
	 */
	public boolean isFinished()
	{
		return tween.hasSamples() == false;
	}
	
}
