package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.graphics.CardPictures;
import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;
import com.britevo.solitairechampion.graphics.CardPictures.CardsType;
import com.britevo.solitairechampion.graphics.Point;
import com.britevo.solitairechampion.graphics.Rect2;
import com.britevo.solitairechampion.model.PhysicalSlot.Direction;
import com.britevo.solitairechampion.model.PhysicalSlot.SlotType;

import java.util.TreeMap;

/**
 * Describes the positions and sizes of the elements on the card table.
 */
public final class Layout {

    /**
     * Layout spacing.
     *
     *
     */
    public enum Spacing {
        MAXIMUM, COMFORTABLE, MINIMUM
    }

    /** Locations of things to be painted. */
    private TreeMap<String, Point> slotPositions = new TreeMap<String, Point>();

    /** Slot types at their locations. */
    private TreeMap<String, SlotType> slotTypes = new TreeMap<String, SlotType>();

    /** Slot directions of things to be painted. */
    private TreeMap<String, Direction> slotDirections = new TreeMap<String, Direction>();

    /** Slot depths of things to be painted. */
    private TreeMap<String, Integer> slotDepths = new TreeMap<String, Integer>();

    /** Base card size. */
    private int baseSize;

    /** Card height for this layout. */
    private int cardHeight;

    /** Maximum horizontal card spacing ("fanning out"). */
    private int maxSpacingX;

    /** Maximum vertical card spacing ("fanning out"). */
    private int maxSpacingY;

    /** Comfortable horizontal card spacing. */
    private int comfortSpacingX;

    /** Comfortable vertical card spacing. */
    private int comfortSpacingY;

    /** Minimum horizontal card spacing ("fanning out"). */
    private int minSpacingX;

    /** Minimum vertical card spacing ("fanning out"). */
    private int minSpacingY;

    /** Horizontal touch offset. */
    private int offsetX;

    /** Vertical touch offset. */
    private int offsetY;

    /** Size for a thumbnail. */
    private int thumbSize;

    /** Gap size. */
    private int gap;

    /** Original card size without scaling. */
    private int originalSize;

    /** Types of cards to paint. */
    private CardsType cardsType;

    /** Card style. */
    private CardsStyle cardsStyle;

    /** Rendering rectangle. */
    private Rect2 renderer;

    /**
     * Constructor.
     * @param builder The builder.
     */
    Layout(final LayoutBuilder builder) {
        baseSize = builder.baseSize;
        // Card height is derived from the base size; baseSize and originalSize both keep the
        // unscaled builder value.
        cardHeight = CardPictures.scaleSize(builder.baseSize);
        maxSpacingX = builder.maxSpacingX;
        maxSpacingY = builder.maxSpacingY;
        comfortSpacingX = builder.comfortSpacingX;
        comfortSpacingY = builder.comfortSpacingY;
        minSpacingX = builder.minSpacingX;
        minSpacingY = builder.minSpacingY;
        // Three quarters of the card height, truncated: a height of 150 gives 112.
        thumbSize = (int) (cardHeight * 0.75);
        offsetX = builder.offsetX;
        offsetY = builder.offsetY;
        gap = builder.gap;
        originalSize = builder.baseSize;
        cardsType = builder.cardsType;
        cardsStyle = builder.cardsStyle;

    }


    /**
     * Saves a position.
     * @param key What the position corresponds to.
     * @param type The slot type.
     * @param position The position on the card table.
     */
    public void putSlot(String key, SlotType type, Point position) {
        // Replaces both entries for an existing key. Direction is stored separately. TreeMap with
        // natural ordering rejects a null key with NullPointerException.
        slotPositions.put(key, position);
        slotTypes.put(key, type);
    }

    /**
     * Saves a slot direction.
     * @param key What the position corresponds to.
     * @param direction The slot direction.
     */
    public void putSlotDirection(final String key, final Direction direction) {
        slotDirections.put(key, direction);
    }

    /**
     * Gets the type of cards.
     * @return The type of cards to be painted.
     */
    public CardsType getCardsType() {
        return cardsType;
    }

    /**
     * Gets the base size.
     * @return The base card size.
     */
    public int getBaseSize() {
        return baseSize;
    }

    /**
     * Gets the height of the cards.
     * @return The card height.
     */
    public int getCardHeight() {
        return cardHeight;
    }

    public int getSpacingX( final Spacing sx) {
        // MINIMUM and null both give the minimum spacing.
        return sx == Spacing.MAXIMUM ? maxSpacingX : sx == Spacing.COMFORTABLE ? comfortSpacingX : minSpacingX;
    }

    public int getSpacingY( final Spacing sx) {
        // MINIMUM and null both give the minimum spacing.
        return sx == Spacing.MAXIMUM ? maxSpacingY : sx == Spacing.COMFORTABLE ? comfortSpacingY : minSpacingY;
    }

    /**
     * Gets the size for thumbnails.
     * @return The thumbnail size.
     */
    public int getThumbSize() {
        return thumbSize;
    }

    /**
     * Gets the horizontal offset.
     * @return The horizontal offset.
     */
    public int getOffsetX() {
        return offsetX;
    }

    /**
     * Gets the vertical offset.
     * @return The vertical offset.
     */
    public int getOffsetY() {
        // GestureController also uses this value as the tap radius.
        return offsetY;
    }

    /**
     * Gets the gap size.
     * @return The size of the gap.
     */
    public int getGap() {
        return gap;
    }

    /**
     * Gets the margin drawn around a card: half the gap, so that the outlines of
     * neighbouring slots don't overlap.
     * @return The card padding.
     */
    public int getCardPadding() {
        // Integer division: a gap of 7 gives a padding of 3.
        return gap / 2;
    }

    /**
     * Gets the position of a slot.
     * @param key To what the position corresponds.
     * @return The location.
     */
    public Point getSlotPosition(final String key) {
        // Null for a key never passed to putSlot; getSlotType behaves the same.
        return slotPositions.get(key);
    }

    /**
     * Gets the slot type.
     * @param key To what the position corresponds.
     * @return The SlotType.
     */
    public SlotType getSlotType(final String key) {
        return slotTypes.get(key);
    }

    /**
     * Gets the slot direction.
     * @param key What the position corresponds to.
     * @return The slot's direction.
     */
    public Direction getSlotDirection(final String key) {
        Direction d = slotDirections.get(key);
        // Slots without a stored direction fan out downwards.
        return d == null ? Direction.DOWN : d;
    }

    /**
     * Gets the depth of a slot.
     * @param key What the position corresponds to.
     * @return The depth, or 0 if none is set.
     */
    public int getSlotDepth(final String key) {
        Integer depth = slotDepths.get(key);
        // Only slotDepths is read here; unknown keys yield 0.
        return depth != null ? depth.intValue() : 0;
    }

    /**
     * Sets a rectangle to render with.
     * @param r The Rect2 instance.
     */
    public void setRenderer(final Rect2 r) {
        renderer = r;
    }

    /**
     * Gets the current rendering rectangle.
     * @return The Rect2 instance.
     */
    public Rect2 getRenderer() {
        // Null until setRenderer is called.
        return renderer;
    }

    /**
     * Gets the card style.
     * @return The style.
     */
    public CardsStyle getCardsStyle() {
        return cardsStyle;
    }
}
