/*
 * Scrolls the card table vertically; a press the drag handler accepts instead resets the scroll
 * and switches to card dragging, while release and cancel return to the default mode and re-send
 * the event.
 */
package com.britevo.solitairechampion.gameengine;

final class ScrollTouchHandler implements InputHandler {

    ScrollTouchHandler(InputController controller_) {
        controller = controller_;
    }

    final InputController controller;
    private int lastY;
    
    @Override
    public final boolean press(int x, int y) {
    	// The press is shifted by the scroll offset so the drag handler sees unscrolled
    	// coordinates.
    	if (controller.dragInput.press(x, y - controller.cardTable.getScrollOffset())) {
    		controller.cardTable.setScrollOffset(0);
    		controller.cardTable.invalidate();
        	controller.setController(InputController.Controller.DRAG);
    	} else {
            lastY = y;
    	}
    	return true;
    }

    @Override
    public final void drag(int x, int y) {
        final int dy = y - lastY;
        lastY = y;
        int offset = controller.cardTable.getScrollOffset() + dy;
        // The offset is clamped at 0, so a drag only moves the table back toward its unscrolled
        // position at most: offset -40 plus a drag of +60 gives 20, stored as 0.
        if (offset >= 0) {
            offset = 0;
        }
        controller.cardTable.setScrollOffset(offset);
        controller.cardTable.invalidate();
    }

    @Override
    public final void release(int x, int y) {
    	controller.setController(InputController.Controller.DEFAULT);
        controller.activeInput.release(x, y);
    }
    
    @Override
    public final void drop() {}

    @Override
    public final void cancel(int x, int y) {
    	controller.setController(InputController.Controller.DEFAULT);
    	controller.activeInput.cancel(x, y);
    }

}
