package com.britevo.solitairechampion.graphics;

public enum CardPictures$CardsType {
    NONE, LARGE, XSMALL, XSMALL_8, SCALABLE;
}
