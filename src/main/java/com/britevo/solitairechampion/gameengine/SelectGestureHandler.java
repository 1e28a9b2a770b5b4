/*
 * Acts as the table handler for taps. A press first tries a drag through dragInput and switches to
 * DRAG if a card was picked up. A release on a visible card asks the rules for an automatic move.
 * A cancel over a card hands control to CAROUSEL in fast mode.
 */
package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.gameengine.InputController.Controller;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.PhysicalCard;
import com.britevo.solitairechampion.model.PhysicalShape;
import com.britevo.solitairechampion.model.PhysicalSlot;

/**
* Handles touch input on the card table: tapping a card tries to move it.
*/
final class SelectGestureHandler implements InputHandler {

	final InputController controller;
	
	SelectGestureHandler(InputController controller_) {
		controller = controller_;
	}
	@Override
	public final boolean press(int x, int y) {
		boolean result = controller.dragInput.press(x,y);
		if (result) {
			controller.setController(Controller.DRAG);
		} else {
			// When nothing was picked up, scrolling takes over only while hints are shown;
			// otherwise this handler stays active.
			if (controller.viewController.isShowingHints())
				controller.setController(Controller.SCROLL);
		}
		// The menu is refreshed on every press, whether or not a drag began.
		controller.viewController.onMenuChanged();
		return result;
	}
	@Override
	public final void drag(int x, int y) {}
	@Override
	public final void release(int x, int y) {
		// The layout's x offset is passed to the first shape lookup, while the second lookup below
		// passes 0.
		int scale = controller.boardModel.getLayout().getOffsetX();
		PhysicalShape shape = controller.cardTable.shapeAt(x, y, scale);
		if (shape instanceof PhysicalSlot) {
			PhysicalSlot slotObject = (PhysicalSlot) shape;
			// Tapping a slot performs no move
			slotObject.getSlot();
		} else if (shape instanceof PhysicalCard) {
			Card card = ((PhysicalCard)shape).getCard();
			// If it's not visible, ignore the tap gesture
			if (card.getCardView().isHidden())
				return;
			PhysicalShape underCard = controller.cardTable.shapeAt(x,y,0);
			// Compares this card's view with the shape found using offset 0. The result is passed
			// to tryAutoMove as its second argument.
			boolean judgeCardHit = card.getCardView().equals(underCard);
			controller.rules.tryAutoMove(card, judgeCardHit);
		}
	}
	@Override
	public final void drop() {
		
	}
	@Override
	public final void cancel(int x, int y) {
		Card card =
				controller.findCardAt(x,y,0);
		if (card != null) {
			// Only a card under the point in fast mode triggers the switch, and the same cancel is
			// then replayed on the handler active afterwards.
			if (controller.viewController.isFastMode()) {
				controller.setController(Controller.CAROUSEL);
				controller.activeInput.cancel(x, y);
			}
		}
	}
}
