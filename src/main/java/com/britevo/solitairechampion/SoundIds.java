package com.britevo.solitairechampion;

public final class SoundIds {
    public static final int click = R.raw.click;
    public static final int deal = R.raw.deal;
    public static final int defeat = R.raw.defeat;
    public static final int move = R.raw.move;
    public static final int victory = R.raw.victory;
}
