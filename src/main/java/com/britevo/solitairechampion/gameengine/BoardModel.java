package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;

import java.util.Observable;

/**
 * An abstract base class for the board model, holding the card style and the layout.
 */
public abstract class BoardModel extends Observable {
    /** The card style. */
    private CardsStyle cardsStyle = CardsStyle.LOGO_GREEN;

    /** Whether a layout has been applied. */
    private boolean ready = false;

    /**
     * Notifies all observers.
     */
    protected final void notifyChanged() {
        // Observable.notifyObservers does nothing unless the changed flag is set first.
        setChanged();
        notifyObservers();
    }

    /**
     * Rebuilds the card table.
     * @param width Width of the card table on a canvas.
     * @param height Height of the card table on a canvas.
     * @param scaleFactor Card size scale factor.
     */
    public final void resize(final int width, final int height, final double scaleFactor) {
        applyLayout(cardsStyle, width, height + 0, scaleFactor);
        // Set only after the first applyLayout; until then setCardsStyle stores the style without
        // notifying anyone.
        ready = true;
    }

    /**
     * Sets the card style.
     * @param style The card style.
     */
    public final void setCardsStyle(final CardsStyle style) {
        // A null style keeps the current one.
        if (style != null) {    // null: no style chosen, keep the current one
            cardsStyle = style;
        }
        // Observers are notified once a layout exists, even when a null style left nothing
        // changed.
        if (ready) {
            notifyChanged();
        }
    }

    /**
     * Gets the card style.
     * @return The card style.
     */
    public final CardsStyle getCardsStyle() {
        return cardsStyle;
    }

    /**
     * Gets the layout.
     * @return The card table layout.
     */
    public abstract Layout getLayout();

    /**
     * Rebuilds the card table.
     */
    public abstract void rebuild();

    /**
     * Recalculates the card table.
     * @param cardsStyle Card style.
     * @param width Width of the card table on a canvas.
     * @param height Height of the card table on a canvas.
     * @param scaleFactor Card size scale factor.
     */
    protected abstract void applyLayout(CardsStyle cardsStyle, int width, int height, double scaleFactor);

}
