package com.britevo.solitairechampion.sound;

/**
 * SoundEffects generates audial feedback upon certain events.
 *
 *
 */
public interface SoundEffects {

    /**
     * Sets whether audio feedback is enabled.
     * @param enabled Whether audio feedback is enabled.
     */
    void setEnabled(boolean enabled);

    /**
     * Plays the click sound.
     */
    void playClick();

    /**
     * Plays the deal sound.
     */
    void playDeal();

    /**
     * Plays the "Victory" sound.
     */
    void playVictory();

    /**
     * Plays the "Defeat" sound.
     */
    void playDefeat();

    /**
     * Plays the sound for a move that the rules refused.
     */
    void playInvalidMove();

    /**
     * Releases all resources associated with this object.
     */
    void release();

    /**
     * Loads the sounds.
     */
    void loadSounds();
}
