package com.britevo.solitairechampion.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.britevo.solitairechampion.R;

/**
 * SoundPlayer provides feedback to the user (audial).
 *
 *
 */
public final class SoundPlayer implements SoundEffects {

    /** Is audial feedback enabled? */
    private boolean enabled;

    /** Provides audial feedback to the user. */
    private SoundPool soundPool = null;

    /** Used to determine the volume level. */
    private AudioManager audioManager;

    /** Sound IDs. */
    private int dealSoundId, clickSoundId, moveSoundId, victorySoundId, defeatSoundId;

    /** Android context. */
    Context context;

    /**
     * Constructor.
     * @param context Android context.
     * @param enabled Whether audio feedback is enabled.
     */
    public SoundPlayer(Context context, boolean enabled) {
        // Sounds are not loaded here; they load on the first play or through loadSounds.
        this.enabled = enabled;
        this.context = context;
    }

    /**
     * Sets whether audio feedback is enabled.
     * @param enabled Whether audio feedback is enabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Plays a sound effect.
     */
    private void playSound(int soundId) {
        // While disabled, nothing is loaded or played.
        if (enabled) {
            if (soundPool == null) {
                // Also reloads after release, since release nulls the pool.
                loadSounds();
            }
            // Volume follows the music stream. Current 5 of max 15 gives 0.33; float operands keep
            // the division from truncating to 0.
            float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = streamVolumeCurrent / streamVolumeMax;
            // Priority 1, no loop, normal rate.
            soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }

    /**
     * Plays the click sound.
     */
    @Override
    public void playClick() {
        playSound(clickSoundId);
    }

    /**
     * Plays the deal sound.
     */
    @Override
    public void playDeal() {
        playSound(dealSoundId);
    }

    /**
     * Plays the "Victory" sound.
     */
    @Override
    public void playVictory() {
        playSound(victorySoundId);
    }

    /**
     * Plays the "Defeat" sound.
     */
    @Override
    public void playDefeat() {
        playSound(defeatSoundId);
    }

    /**
     * Plays the move sound, as the refused card goes back.
     */
    @Override
    public void playInvalidMove() {
        // An invalid move plays the move sound.
        playSound(moveSoundId);
    }

    /**
     * Releases all resources associated with this object.
     */
    @Override
    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Loads the sounds.
     */
    @Override
    public void loadSounds() {
        // Up to 10 simultaneous streams. Sound IDs belong to this pool, so they are reassigned on
        // every load.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        dealSoundId = soundPool.load(context, R.raw.deal, 0);
        clickSoundId = soundPool.load(context, R.raw.click, 0);
        moveSoundId = soundPool.load(context, R.raw.move, 0);
        victorySoundId = soundPool.load(context, R.raw.victory, 0);
        defeatSoundId = soundPool.load(context, R.raw.defeat, 0);
    }
}
