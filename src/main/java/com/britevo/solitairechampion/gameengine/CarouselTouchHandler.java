/*
 * Handles touches while the carousel input mode is active, using only state held by the shared
 * InputController. A press or release outside the carousel's drag area ends the carousel drag,
 * switches to the default mode and re-sends the same event to whichever handler setController made
 * active. A drag that leaves the area while a card is held becomes a card drag through
 * dragController. Cancel keeps a moved carousel drag or tries to move the stack under the point.
 */
package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.graphics.Vector;
import com.britevo.solitairechampion.model.Card;

final class CarouselTouchHandler implements InputHandler {

	CarouselTouchHandler(InputController controller_) {
		controller = controller_;
	}
	
	final InputController controller;
	
	@Override
	public final boolean press(int x, int y) {
		if (controller.carouselController.canDrag(x, y)) {
			controller.carouselController.beginDrag(x, y);
			return true;
	    } else {
			controller.carouselController.endDrag();
			controller.setController(InputController.Controller.DEFAULT);
			return controller.activeInput.press(x, y);
		}
	}
	
	@Override
	public final void drag(int x, int y) {
		if (controller.carouselController.canDrag(x, y)) {
			// Only the vertical coordinate moves the carousel.
			controller.carouselController.dragTo(y);
		} else {
			Card card = controller.carouselController.getHeldCard();
			if (card != null) {
    			// Offset from the card's position to the original press point, taken before
    			// endDrag and used to build the point where the card is picked up.
    			final Vector vec = new Vector(card.getCardView().getPosition(), controller.carouselController.getPressPoint());
    			controller.carouselController.endDrag();
    			controller.setController(InputController.Controller.DRAG);
    			assert (card != null);
    			final Point pt = new Point(card.getCardView().getPosition(), vec);
    			controller.dragController.pickUp(card, pt);
    			controller.activeInput.drag(x, y);
    		}
		}
	}
	
	@Override
	public final void release(int x, int y) {
		if (! controller.carouselController.canDrag(x, y)) {
			controller.carouselController.endDrag();
			controller.setController(InputController.Controller.DEFAULT);
			controller.activeInput.release(x, y);
		}
	}

	@Override
	public final void drop() {}
	
	@Override
	public final void cancel(int x, int y) {
		if (controller.carouselController.hasMoved()) {
			if (controller.carouselController.canDrag(x, y)) {
				return;
			}
			controller.carouselController.endDrag();
		}
		if (controller.carouselController.tryMoveStack(x,y)) {
			press(x,y);
			controller.invalidMoveCount = 0;
		} else {
			controller.setController(InputController.Controller.DEFAULT);
		}

	}
}
