/*
 * Turns game events into achievement unlocks: onGameOver, onStreakChanged and onScoreChanged
 * compare their inputs or stored win counters against fixed thresholds and call unlock. The
 * no-reshuffle, no-hint and no-undo counters live in GameData, and the reset methods clear them.
 * unlock records each success in GameData, so an achievement is sent to Google Play Games at most
 * once per stored record. While the client is absent or disconnected, unlock records nothing, so
 * later events request the same achievement again.
 */
package com.britevo.solitairechampion;

import android.content.Context;

import com.britevo.logging.Logger;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Tracks achievement progress locally and unlocks achievements on Google Play Games.
 * 
 * 
 */
public final class AchievementTracker {
	
	private Logger logger = Logger.forClass(getClass());

    /**
     * Each constant is a string resource id, not the Play Games id: unlock resolves it through the
     * context and also uses the int as the key of the local unlocked record.
     */
    private static final int ACHIEVEMENT_FIRST_BLOOD_ID = R.string.achievement_first_blood;

    private static final int ACHIEVEMENT_APPRENTICE_ID = R.string.achievement_apprentice;

    private static final int ACHIEVEMENT_ADEPT_ID = R.string.achievement_adept;

    private static final int ACHIEVEMENT_EXPERT_ID = R.string.achievement_expert;

    private static final int ACHIEVEMENT_THREE_GAMES_ID = R.string.achievement_three_games_stand;

    private static final int ACHIEVEMENT_CONFIDENT_ID = R.string.achievement_confident_fellow;

    private static final int ACHIEVEMENT_NO_LOOKING_BACK_ID = R.string.achievement_no_looking_back;

    private static final int ACHIEVEMENT_MASTA_CANASTA_ID = R.string.achievement_beat_masta_canasta;

    private static final int ACHIEVEMENT_FIRST_GRAND_ID = R.string.achievement_first_grand;

    /**
     * May be null or disconnected, in which case unlock neither contacts Play Games nor records
     * the achievement.
     */
    private GoogleApiClient apiClient;

    private GameData store;
    
    private Context context;

    /**
     * @param apiClient  to unlock achievements with.
     * @param context  used to resolve achievement ids.
     */
    public AchievementTracker(GoogleApiClient apiClient, Context context) {
      this.apiClient = apiClient;
      this.context = context;
      this.store = new GameData(context);
    }

    /**
     * Call when the game is finished.
     * 
     * @param streak  win streak.
     * @param score  of the game.
     */
    public final void onGameOver(int streak, int score) {
        // A streak of 2 or more unlocks this only on game over; streak changes alone never request
        // it.
        if (streak >= 2) {
            unlock(ACHIEVEMENT_FIRST_BLOOD_ID);
        }
        // Each counter is read before it is incremented, so after a reset to 0 the unlock comes on
        // the fourth call: reads of 0, 1 and 2 unlock nothing, the read of 3 does.
        int wonWithoutReshuffle = store.getWonGamesWithoutReshuffle();
        if (wonWithoutReshuffle >= 3) {
            unlock(ACHIEVEMENT_THREE_GAMES_ID);
        }
        store.setWonGamesWithoutReshuffle(wonWithoutReshuffle + 1);
        int wonWithoutHint = store.getWonGamesWithoutHint();
        if (wonWithoutHint >= 3) {
            unlock(ACHIEVEMENT_CONFIDENT_ID);
        }
        store.setWonGamesWithoutHint(wonWithoutHint + 1);
        int wonWithoutUndo = store.getWonGamesWithoutUndo();
        if (wonWithoutUndo >= 3) {
            unlock(ACHIEVEMENT_NO_LOOKING_BACK_ID);
        }
        store.setWonGamesWithoutUndo(wonWithoutUndo + 1);

        // Strictly greater: a score of exactly 2476 does not unlock this.
        if (score > 2476) {
            unlock(ACHIEVEMENT_MASTA_CANASTA_ID);
        }
    }

    /**
     * Reset all three win counters.
     */
    public final void resetAll() {
        // Clears all three counters so each run starts again from 0.
        store.setWonGamesWithoutReshuffle(0);
        store.setWonGamesWithoutHint(0);
        store.setWonGamesWithoutUndo(0);
    }

    /**
     * Call when the streak counter changes.
     * 
     * @param streak  to check for completion of.
     */
    public final void onStreakChanged(int streak) {
        // Thresholds are cumulative and independent: a streak of 12 requests apprentice and adept,
        // and unlock skips any already recorded.
        if (streak >= 5) {
            unlock(ACHIEVEMENT_APPRENTICE_ID);
        }
        if (streak >= 10) {
            unlock(ACHIEVEMENT_ADEPT_ID);
        }
        if (streak >= 15) {
            unlock(ACHIEVEMENT_EXPERT_ID);
        }
    }

    /**
     * Reset the count of games won without a reshuffle.
     */
    public final void resetWonGamesWithoutReshuffle() {
        store.setWonGamesWithoutReshuffle(0);
    }

    /**
     * Reset the count of games won without a hint.
     */
    public final void resetWonGamesWithoutHint() {
        store.setWonGamesWithoutHint(0);
    }

    /**
     * Reset the count of games won without an undo.
     */
    public final void resetWonGamesWithoutUndo() {
        store.setWonGamesWithoutUndo(0);
    }

    /**
     * Call when the score changes.
     * 
     * @param score  to check for completion.
     */
    public final void onScoreChanged(int score) {
        // Any score of 1000 or more requests this on every change; unlock turns repeats into
        // no-ops.
        if (score >= 1000) {
            unlock(ACHIEVEMENT_FIRST_GRAND_ID);
        }
    }

    /**
     * Maps an id back to a readable constant name by comparing against each field in turn; any
     * other id yields UNKNOWN_ACHIEVEMENT.
     */
    private static String getAchievementName(int achievementId) {
        String name = "";

        if (achievementId == ACHIEVEMENT_FIRST_BLOOD_ID) {
            name = "ACHIEVEMENT_FIRST_BLOOD";
        } else if (achievementId == ACHIEVEMENT_APPRENTICE_ID) {
            name = "ACHIEVEMENT_APPRENTICE";
        } else if (achievementId == ACHIEVEMENT_ADEPT_ID) {
            name = "ACHIEVEMENT_ADEPT";
        } else if (achievementId == ACHIEVEMENT_EXPERT_ID) {
            name = "ACHIEVEMENT_EXPERT";
        } else if (achievementId == ACHIEVEMENT_THREE_GAMES_ID) {
            name = "ACHIEVEMENT_THREE_GAMES_STAND";
        } else if (achievementId == ACHIEVEMENT_CONFIDENT_ID) {
            name = "ACHIEVEMENT_CONFIDENT_FELLOW";
        } else if (achievementId == ACHIEVEMENT_NO_LOOKING_BACK_ID) {
            name = "ACHIEVEMENT_NO_LOOKING_BACK";
        } else if (achievementId == ACHIEVEMENT_MASTA_CANASTA_ID) {
            name = "ACHIEVEMENT_BEAT_MASTA_CANASTA";
        } else if (achievementId == ACHIEVEMENT_FIRST_GRAND_ID) {
            name = "ACHIEVEMENT_FIRST_GRAND";
        } else {
            name = "UNKNOWN_ACHIEVEMENT";
        }

        return name;
    }

    private void unlock(int achievementId) {
        // The local record is checked first, so an achievement already recorded causes no resource
        // lookup or network call.
        if (!store.isAchievementUnlocked(achievementId)) {
            String clientAchievementId = context.getString(achievementId);
            boolean wasUnlocked = false;
            // The local record is written only after the unlock request is issued on a connected
            // client, so a missing connection leaves the achievement eligible on a later call.
            if (apiClient != null && apiClient.isConnected()) {
                wasUnlocked = true;
                Games.Achievements.unlock(apiClient, clientAchievementId);
            }
            if (wasUnlocked) {
                store.unlockAchievement(achievementId);
                String message = "Succesfully unlocked achievement " + getAchievementName(achievementId);
            } else {
            	String message = "Failed to unlocked achievement " + getAchievementName(achievementId);
            }
        } else {
        	String message = "Tried to unlocked already unlocked achievement " + getAchievementName(achievementId);
            return;
        }
    }
    
}
