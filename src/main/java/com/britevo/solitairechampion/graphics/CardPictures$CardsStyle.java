package com.britevo.solitairechampion.graphics;

public enum CardPictures$CardsStyle {
    LOGO_GREEN, LOGO_RED, LOGO_GOLD,
    SUITS_GREEN, SUITS_RED, SUITS_GOLD,
    DRAGON_GREEN, DRAGON_RED, DRAGON_GOLD,
    CLASSIC_GREEN, CLASSIC_RED, CLASSIC_GOLD,
    SPIRAL_GREEN, SPIRAL_RED, SPIRAL_GOLD;
}
