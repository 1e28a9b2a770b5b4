package com.britevo.solitairechampion.model;

import com.britevo.solitairechampion.gameengine.BoardModel;
import com.britevo.solitairechampion.graphics.Painter;
import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.graphics.Rect2;
import com.britevo.solitairechampion.graphics.RedrawRegion;
import com.britevo.solitairechampion.graphics.RenderState;

/** Object representing a card in 2D space.
 *
 */
public final class PhysicalCard extends PhysicalShape {
	/** Logical card this card represents. */
	private Card card;
	
	/** X spread for fanning. TODO: remove this namely class constants like this. */
	private static int SPREAD = 45;
	
	/** Angle to render the card at. TODO: change to int and remove the constant above. */
	private double angle;
	
	/** Fanned or not. TODO: see if this should go somewhere else. */
	private boolean fanned = false;
	
	/** TODO: see if this can be removed. The shadow offset. */
	private double shadow = 0.0;
	
	/** Raisedness or not. A card is raised when it is in the process of being dragged
	 * or dropped. So cards move bigger in the z-direction. */
	private boolean raised = false;
	
	/** Bounds in global coordinates. TODO: see if this can be removed. */
	private Rect2 bounds = new Rect2(0, 0, 0);
	
	/** Layout to supply metrics. */
	private BoardModel layout;

	public PhysicalCard(final Card card, BoardModel layout) {
		// A new card view starts at (0,0) until it is placed.
		super(new Point(0, 0));
		this.card = card;
		this.layout = layout;
	}
	
	/**
	 * Returns the shared bounds field, which the next call to this method, draw or drawOverlay
	 * overwrites.
	 */
	public Rect2 computeBounds() {
		int x1, y1;
		int width = this.getWidth();
		int height = this.getHeight();
		x1 = position.getX();
        y1 = position.getY();
        
        // Inflating the card when it is raised above the slot is
        // only a visual effect
        if (raised) {
            // A raised card grows by a fifth of its width in both directions: width 70 gives a gap
            // of 14, so 84 wide.
            int gap = width / 5;
            width += gap;
            height += gap;
        }
		
		if (angle == 0) {
			// Unrotated card's bounds are straightforward
			if (!fanned)
				bounds.setBounds(x1, y1, x1 + width, y1 + height);
			else {
				// Here we compute bounds that encompass the fanned card in its
				// original configuration, as well as when fanned
				int spread = (width * 1 + width + 2 - width) / 2;
				bounds.setBounds(x1 - spread, y1,
						x1 + width + spread, y1 + height);
			}
		}
		else {
			// For a rotated card, we need the maximum offset horizontally and
			// vertically
			double radAngle = angle * SPREAD * 2 * Math.PI / 360.0;
			int angleX = (int)(width * Math.sin(Math.abs(radAngle)));
			int angleY = (int)(height * Math.sin(Math.abs(radAngle)));
			bounds.setBounds(x1 - angleY, y1 - angleX, x1 + width + angleY, y1 + height + angleX);
		}
		// Widened by one on each axis.
		bounds.inflate(1, 1);
		return bounds;
	}
	
	/** Returns the width of the card.
	 */
	@Override
	public int getWidth() {
		return layout.getLayout().getBaseSize();
	}
	
	@Override
	public int getHeight() {
		return layout.getLayout().getCardHeight();
	}
	
	/** Draws the card using an abstract painter.
	 * @param painter Abstract painter.
	 */
	public void draw(RenderState state, Painter painter) {
		// Drawing uses the plain unraised rectangle and passes the angle in degrees (SPREAD times
		// the normalized angle).
		bounds.setAround(position, getWidth(), getHeight());
		painter.drawCard(state, this, bounds, SPREAD * angle, fanned, shadow);
	}
	
	public void drawOverlay(RenderState state, Painter painter) {
		bounds.setAround(position, getWidth(), getHeight());
		painter.drawCardBack(state, this, bounds, SPREAD * angle, fanned, shadow);
	}
	
	/** Changes the on-screen location of the card.
	 * @param tx X coordinate to move to.
	 * @param ty Y coordinate to move to.
	 */
	public void moveTo(int tx, int ty, RedrawRegion dirty) {
		// Both the old and new bounds are made dirty so the vacated area repaints. Nothing is
		// dirtied when the position is unchanged.
		if (position.getX() != tx || position.getY() != ty) {
			dirty.include(computeBounds());
			position.setPosition(tx, ty);
			dirty.include(computeBounds());
		}
	}

	/** Sets the position of the card view on the screen.
	 * @param tpos
	 */
	public void setPosition(Point tpos, RedrawRegion dirty) {
		if (position.equals(tpos) == false) {
			dirty.include(computeBounds());
			position.copyFrom(tpos);
			dirty.include(computeBounds());
		}
	}
	
	/** Gets the position of the card view in window coordinates.
	 * @return Position point in window coordinates.
	 */
	public Point getPosition() {
		return position;
	}
	
	/** Gets the X position of the card in window coordinates.
	 * @return X coordinate.
	 */
	public int getX() {
		return position.getX();
	}
	
	/** Gets the Y position of the card in window coordinates.
	 * @return Y coordinate.
	 */
	public int getY() {
		return position.getY();
	}
	
	/** Sets the card angle, in normalized card angle units.
	 * @param newAngle Normalized angle.
	 * @param dirty Region extended by the old and new bounds.
	 */
	public void setAngle(double newAngle, RedrawRegion dirty) {
		// Rotation changes the bounds, so both the old and the new extent are dirtied.
		if (newAngle != angle) {
			dirty.include(computeBounds());
			angle = newAngle;
			dirty.include(computeBounds());
		}
	}
	
	/** Gets the logical card object associated with this view.
	 * @return Card.
	 */
	public Card getCard() {
		return card;
	}
	
	/** Determines if this card is equal to another object. Two cards
	 * are considered equal if they hold the same logical card.
	 * @param object Object to compare against.
	 */
	@Override
	public boolean equals(Object object) {
		// Equality follows the logical card, not position or state.
		if (this == object)
			return true;
		else if (object == null || !getClass().equals(object.getClass()))
			return false;
		else
			return card.equals(((PhysicalCard)object).card);
	}
	
	/** Raises this card so it looks bigger.
	 * TODO: see if this can be moved out of here somewhere.
	 */
	public void raise(RedrawRegion dirty) {
		// Raising enlarges the bounds, so the region is taken before and after the change.
		if (!raised) {
			dirty.include(computeBounds());
			raised = true;
			dirty.include(computeBounds());
		}
	}
	
	/** Lowers this card so it looks smaller.
	 * TODO: see if this can be moved out of here somewhere.
	 */
	public void lower(RedrawRegion dirty) {
		if (raised) {
			dirty.include(computeBounds());
			raised = false;
			dirty.include(computeBounds());
		}
	}
	
	/** Determines if this card is raised.
	 * TODO: see if this can be moved out of here somewhere.
	 * @return True if this card is raised.
	 */
	public boolean isRaised() {
		return raised;
	}
	
	/** Returns true if the card's face can't be seen. */
	public boolean isHidden() {
		return !card.isFaceUp();
	}

	/** Returns true if the card is fanned or raised. */
	public boolean isElevated() {
		return raised || fanned;
	}

}
