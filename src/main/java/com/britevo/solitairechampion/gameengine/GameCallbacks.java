package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.graphics.Animation;
import com.britevo.solitairechampion.graphics.AnimationQueue;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.Slot;

/**
 * Applies the moves made by the rules to the model, views and sounds.
 */
final class GameCallbacks implements CardBoard {
    private boolean paused;
    private AnimationQueue animator;
    final GameController controller;

    GameCallbacks(final GameController controller) {
        this.controller = controller;
        paused = false;
        animator = null;
    }

    private void draw(final Animation animation) {
        if (animator == null) {
            controller.scene.add(animation);
        } else {
            animator.add(animation);
        }
    }

    @Override
    public final Slot findSlot(final String slotName) {
        return this.controller.deck.getSlot(slotName);
    }

    @Override
    public final void moveCard(final Card card, final Slot slot) {
        controller.sounds.playClick();
        controller.deck.moveCard(card, slot);
        controller.repaint();
    }

    @Override
    public final void onCardDropped(final Card card, final Slot destination) {
        if (!paused) {
            if (card.getCardView().isRaised()) {
                draw(controller.hintHelper.createSlotView(destination));
            } else {
                draw(controller.hintHelper.createCardView(card, destination));
            }
            controller.board.invalidate();
        }
        controller.sounds.playVictory();
        controller.progress.addToFoundation(card);
        controller.deck.moveCard(card, destination);
        controller.board.relayout();
        controller.board.invalidate();
    }

    @Override
    public final void beginInput() {
        controller.viewController.onInputBegin();
    }

    @Override
    public final void endInput() {
        controller.sounds.playDefeat();
        controller.viewController.onInputEnd();
    }

    @Override
    public final void pauseGame() {
        paused = true;
        controller.deck.pauseUpdates();
    }

    @Override
    public final void resumeGame() {
        paused = false;
        controller.deck.resumeUpdates();
    }
}
