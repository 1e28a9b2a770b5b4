/*
 * Any input while a hint is shown first switches to the DEFAULT handler. Press, release and cancel
 * also request a redraw and replay the same event on whichever handler controller.activeInput
 * holds after the switch. Drag and drop only switch.
 */
package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.gameengine.InputController.Controller;

/**
* Handles touch input while a hint is shown: any touch ends
* the hint and goes to the default handler.
*/
final class HintGestureHandler implements InputHandler {

	final InputController controller;
	
	HintGestureHandler(InputController controller_) {
		controller = controller_;
	}
	@Override
	public final boolean press(int x, int y) {
		controller.requestRedraw();
		controller.setController(Controller.DEFAULT);
		// Reading activeInput after the switch lets the default handler act on this same press
		// instead of losing it.
		return controller.activeInput.press(x, y);
	}
	@Override
	public final void drag(int x, int y) {
		controller.setController(Controller.DEFAULT);
	}
	@Override
	public final void release(int x, int y) {
		controller.requestRedraw();
		controller.setController(Controller.DEFAULT);
		controller.activeInput.release(x, y);
	}
	@Override
	public final void drop() {
		controller.setController(Controller.DEFAULT);
	}
	@Override
	public final void cancel(int x, int y) {
		controller.requestRedraw();
		controller.setController(Controller.DEFAULT);
		controller.activeInput.cancel(x, y);
	}
}
