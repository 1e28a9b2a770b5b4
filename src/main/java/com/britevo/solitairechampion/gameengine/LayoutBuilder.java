package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;
import com.britevo.solitairechampion.graphics.CardPictures.CardsType;

/**
 * Collects the sizes of a card table layout, then builds the Layout.
 */
public final class LayoutBuilder {
    /** Card width. */
    public int baseSize;
    public int maxSpacingX;
    public int maxSpacingY;
    public int comfortSpacingX;
    public int comfortSpacingY;
    public int minSpacingX;
    public int minSpacingY;
    public int thumbSize;
    /** Touch offsets. */
    public int offsetX;
    public int offsetY;
    /** Distance within which a dragged card lands on a slot. */
    public int gap;
    public CardsType cardsType;
    public CardsStyle cardsStyle;

    /**
     * @return the layout with the values set
     */
    public Layout build() {
        return new Layout(this);
    }
}
