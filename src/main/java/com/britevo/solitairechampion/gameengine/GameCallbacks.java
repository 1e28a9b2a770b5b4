/*
 * Carries out the rules' card moves on the controller's game state, board view, sounds and
 * progress tracker. Each move callback plays a sound, records the move in progress and moves the
 * cards in the state; foundation moves also draw an animation unless a deal is running. beginDeal
 * and endDeal bracket a deal by setting the paused flag and opening and closing a batch on the
 * game state, so they are called in that order.
 */
package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.graphics.Animation;
import com.britevo.solitairechampion.graphics.AnimationQueue;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.Slot;

/**
 * Applies the moves made by the rules to the model, views and sounds.
 */
final class GameCallbacks implements CardBoard {
    /**
     * Set only between beginDeal and endDeal; while set, foundation moves skip their animation.
     */
    private boolean paused;
    private AnimationQueue animator;
    final GameController controller;

    GameCallbacks(final GameController controller) {
        this.controller = controller;
        paused = false;
        animator = null;
    }

    /**
     * Sends the animation to the queue when one is set, otherwise adds it to the controller's
     * scene.
     */
    private void draw(final Animation animation) {
        if (animator == null) {
            controller.scene.add(animation);
        } else {
            animator.add(animation);
        }
    }

    @Override
    public final Slot addSlot(final String slotName) {
        return this.controller.deck.addSlot(slotName);
    }

    @Override
    public final void animateToPile(final Card card, final Slot slot) {
        controller.sounds.playClick();
        controller.progress.addMove();
        controller.deck.moveCards(card, slot);
        controller.repaint();
    }

    @Override
    public final void animateToFoundation(final Card card, final Slot destination) {
        // A raised card view gets only a sparkle at the destination; otherwise the card is
        // animated moving there.
        if (!paused) {
            if (card.getCardView().isRaised()) {
                draw(controller.animations.createSparkleAnimation(destination));
            } else {
                draw(controller.animations.createMoveAnimation(card, destination));
            }
            controller.board.invalidate();
        }
        // Sound, scoring and the move itself run even while paused, so cards dealt to a foundation
        // are still counted and placed.
        controller.sounds.playVictory();
        controller.progress.addToFoundation(card);
        controller.progress.addMove();
        controller.deck.moveCards(card, destination);
        // Rearranges the views after the state change so the remaining cards take their new
        // positions.
        controller.board.arrangeCards();
        controller.board.invalidate();
    }

    @Override
    public final void showWin() {
        controller.viewController.onGameWon();
    }

    @Override
    public final void offerAutoComplete() {
        controller.sounds.playDefeat();
        controller.viewController.onAutoCompleteAvailable();
    }

    @Override
    public final void beginDeal() {
        paused = true;
        controller.deck.beginBatch();
    }

    @Override
    public final void endDeal() {
        paused = false;
        controller.deck.endBatch();
    }
}
