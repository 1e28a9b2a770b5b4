package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.graphics.Animation;
import com.britevo.solitairechampion.graphics.CardMoveAnimation;
import com.britevo.solitairechampion.graphics.SequentialAnimations;
import com.britevo.solitairechampion.graphics.SparkleAnimation;
import com.britevo.solitairechampion.model.BoardView;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.Slot;

/**
 * Creates the animations of cards moving into slots and of slots sparkling.
 *
 */
public final class AnimationFactory {
    /** Platform view. */
    private BoardView cardTable;
    /** The card table model. */
    private BoardModel boardModel;

    /**
     * Constructor.
     * @param cardTable The card table.
     * @param boardModel Board model.
     */
    public AnimationFactory(final BoardView cardTable, final BoardModel boardModel) {
        this.cardTable = cardTable;
        this.boardModel = boardModel;
    }

    /**
     * Creates an animation of a card moving into a slot.
     * @param card The card.
     * @param slot Slot in which the card will appear.
     * @return The card's animation followed by the slot's animation.
     */
    public Animation createMoveAnimation(final Card card, final Slot slot) {
        // The card moves first, and the slot sparkles after it. Each animation gets the layout
        // current when it is created.
        SequentialAnimations seq = new SequentialAnimations();
        seq.add(new CardMoveAnimation(cardTable, boardModel.getLayout(), card, slot));
        seq.add(new SparkleAnimation(slot, boardModel.getLayout()));
        return seq;
    }

    /**
     * Creates an animation for a slot.
     * @return The slot's animation.
     */
    public Animation createSparkleAnimation(final Slot slot) {
        // The same sparkle that ends a move, with no card moving.
        return new SparkleAnimation(slot, boardModel.getLayout());
    }
}
