/*
 * Runs one drag gesture. Press picks up the card from which the rules say a move starts, and each
 * drag moves it to the new point. Drop asks the drag controller to complete the move, counts
 * failed drops and returns to the default handler.
 */
package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.gameengine.InputController.Controller;
import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.model.Card;

/**
* Handles touch input in which the user is trying to select a card (or cards)
* and place them in a valid position. 
*/
final class DragGestureHandler implements InputHandler {

	final InputController controller;
	
	DragGestureHandler(InputController controller_) {
		controller = controller_;
	}
	@Override
	public final boolean press(int x, int y) {
		Card card = controller.findCardAt(
				x, y, controller.boardModel.getLayout().getOffsetX());
		if (card != null) {
			// The rules map the touched card to the card a move would start from. Null means
			// nothing there can move, so press returns false.
			Card draggedCard =
					controller.rules
						.findMoveStart(card);
			if (draggedCard != null) {
				controller.dragController.pickUp(draggedCard,
                		new Point(x,y));
				return true;
			}
		}
		return false;
	}
	@Override
	public final void drag(int x, int y) {
		controller.dragController.dropAt(x,y);
	}
	@Override
	public final void release(int x, int y) {}
	@Override
	public final void drop() {
		if (!controller.dragController.finishMove()) {
			controller.soundEffects.playInvalidMove();
			// invalidMoveCount counts consecutive failed drops. The notice appears only on the
			// second failure in a row, because a success resets the count to 0 and a third failure
			// passes 2 without showing it again.
			controller.invalidMoveCount++;
			if (controller.invalidMoveCount == 2)	
				controller.viewController.onShowNotice();
		} else {
			controller.invalidMoveCount = 0;
		}
		controller.setController(Controller.DEFAULT);
	}
	@Override
	public final void cancel(int x, int y) {}
}
