/*
 * Persists game progress, statistics, player identity and feature flags in a private
 * SharedPreferences file named "shared", each value under its own key. Every setter goes through
 * putInt, putString or putBoolean, which write into pendingEditor: with no batch open they open
 * one, write and commit at once; after a caller's beginBatch, writes pile up until commitBatch
 * commits them together. Getters read prefs directly, so values written into an open batch stay
 * invisible until commitBatch. getUserId creates and stores a random identifier on first use, and
 * the game-id check depends on it.
 */
package com.britevo.solitairechampion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.britevo.solitairechampion.gameengine.HighScoreTable;
import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;

import java.util.UUID;

/**
 * Suppresses the lint check for editors not committed in the same method, since beginBatch leaves
 * its editor for commitBatch to commit.
 */
@SuppressLint("CommitPrefEdits")
public final class GameData {
	private SharedPreferences prefs;
	/**
	 * Non-null only between beginBatch and commitBatch; the put helpers test it to decide whether
	 * to commit immediately.
	 */
	private SharedPreferences.Editor pendingEditor;
	
	public GameData(Context context) {
        prefs = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
	}
	
	//// PRIVATE FUNCTIONS ////
	private void putInt(String key, int value) {
		// batching stays true when a caller's batch is already open and turns false only when this
		// call opened its own editor and so must commit it.
		boolean batching = true;
		
		if (pendingEditor == null) {
			beginBatch();
			batching = false;
		}
		
		pendingEditor.putInt(key, value);
		
		// Committing only self-opened editors keeps a caller's batch open until the caller's own
		// commitBatch; putString and putBoolean repeat this pattern.
		if (batching == false) commitBatch();
	}
	
	private void putString(String key, String value) {
		boolean batching = true;
		
		if (pendingEditor == null) {
			beginBatch();
			batching = false;
		}
		
		pendingEditor.putString(key, value);
		
		if (batching == false) commitBatch();
	}
	
	private void putBoolean(String key, boolean value) {
		boolean batching = true;
		
		if (pendingEditor == null) {
			beginBatch();
			batching = false;
		}
		
		pendingEditor.putBoolean(key, value);
		
		if (batching == false) commitBatch();
	}
	
	public final void beginBatch() {
		// Replaces any open editor without committing it, so values put into an earlier unfinished
		// batch are dropped.
		pendingEditor = prefs.edit();
	}
	
	public final void commitBatch() {
		// Requires a prior beginBatch, otherwise pendingEditor is null and this throws
		// NullPointerException; commit writes synchronously, and clearing the field returns later
		// puts to commit-per-call mode.
		pendingEditor.commit();
		pendingEditor = null;
	}
	
	//// GENERAL INFORMATION ////
	public final void setUserId(String userId) {
		putString("user_id", userId);
	}
	
	public final String getUserId() {
		String result = prefs.getString("user_id", "");
		
		// An empty stored id counts as missing, so a fresh random UUID is written and committed
		// with its own editor, storing it whether or not a batch is open.
		if (result.length() == 0) {
			result = UUID.randomUUID().toString();
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("user_id", result);
			editor.commit();
		}
		
		return result;
	}
	
	//// STATISTICS ////
	public final int getGamesPlayed() {
		return prefs.getInt("games_played", 0);
	}
	
	public final void setGamesPlayed(int gamesPlayed) {
		putInt("games_played", gamesPlayed);
	}
	
    public final HighScoreTable getHighScores() {
        String serialized = prefs.getString("high_scores", "");
        HighScoreTable result = new HighScoreTable();
        
        // When nothing is stored, deserialize receives an empty string.
        result.deserialize(serialized);
        
        return result;
    }
    
    public final void setHighScores(String serializedScores) {
    	putString("high_scores", serializedScores);
    }
    
    public final String getHighScoresPlayer() {
    	return prefs.getString("high_scores_player", "");
    }
    
    public final void setHighScoresPlayer(String playerName) {
    	putString("high_scores_player", playerName);
    }
	
	//// APP RATING ////
	public final void markRated() {
		putBoolean("rated", true);
	}
	
	public final boolean isRated() {
		return prefs.getBoolean("rated", false);
	}
	
	//// TIME PLAYED ////
	public final void setTimePlayed(int seconds) {
		putInt("time_played", seconds);
	}
	
	public final int getTimePlayed() {
		return prefs.getInt("time_played", 0);
	}
	
	public final void setTotalTimePlayed(int seconds) {
		putInt("total_time_played", seconds);
	}
	
	public final int getTotalTimePlayed() {
		return prefs.getInt("total_time_played", 0);
	}
	
    public final void setTotalBilledTimePlayed(int seconds) {
        putInt("total_billed_time_played", seconds);
    }
    
    public final int getTotalBilledTimePlayed() {
        return prefs.getInt("total_billed_time_played", 0);
    }
	
	//// DECK AND PROGRESS ////
	public final void setDeck(String serializedDeck) {
		putString("deck9", serializedDeck);
	}
	
	public final String getDeck() {
		// Returns null, not an empty string, when no deck was saved, so callers must check for
		// null.
		return prefs.getString("deck9", null);
	}
	
	public final void setGameFinished(boolean finished) {
		putBoolean("game_finished", finished);
	}
	
	public final boolean isGameFinished() {
		return prefs.getBoolean("game_finished", false);
	}
	
	public final void setWonGames(int value) {
		putInt("won_games", value);
	}
	
	public final int getWonGames() {
		return prefs.getInt("won_games", 0);
	}
	
	public final void setWonHands(int value) {
		putInt("won_hands", value);
	}
	
	public final void resetWonHands() {
		putInt("won_hands", 0);
	}
	
	public final int getWonHands() {
		return prefs.getInt("won_hands", 0);
	}
	
	//// PLAYER ////
	public final void setPlayerName(String name) {
		putString("player_name", name);
	}
	
	public final String getPlayerName() {
		return prefs.getString("player_name", "");
	}
	
	//// VARIOUS GAME FEATURES ////
	public final boolean isGameInProgress() {
		return prefs.getBoolean("game_in_progress", false);
	}
	
	public final void markGameInProgress() {
		putBoolean("game_in_progress", true);
	}
	
	public final void clearGameInProgress() {
		putBoolean("game_in_progress", false);
	}
	
    public final boolean isHighScoresImported() {
    	return prefs.getBoolean("high_scores_imported", false);
    }
    
    public final void markHighScoresImported() {
    	putBoolean("high_scores_imported", true);
    }
    
    public final void pauseGame() {
    	putBoolean("game_is_paused", true);
    }
    
    public final void resumeGame() {
    	putBoolean("game_is_paused", false);
    }
    
    public final boolean isGamePaused() {
    	return prefs.getBoolean("game_is_paused", false);
    }
    
    public final void setLastGame(String serializedGameStats) {
    	putString("last_game", serializedGameStats);
    }
    
    public final void setFacebookId(String id) {
    	putString("facebook_id", id);
    }
    
    public final String getFacebookId() {
    	return prefs.getString("facebook_id", "");
    }
    
    public final void setFacebookScores(String serializedScores) {
    	putString("facebook_scores", serializedScores);
    }
    
    public final String getFacebookScores() {
    	return prefs.getString("facebook_scores", "");
    }
    
    public final void addFacebookInvited(String invited) {
    	String curInvited = prefs.getString("facebook_invited", "");
    	
    	// Keeps a comma-separated list: with "a" stored, adding "b" stores "a,b"; with nothing
    	// stored, adding "a" stores "a" with no leading comma. Duplicates are not checked.
    	if (curInvited.length() > 0) {
    		curInvited += ",";
    	}
    	
    	putString("facebook_invited", curInvited + invited);
    }
    
    public final String getFacebookInvited() {
    	return prefs.getString("facebook_invited", "");
    }
    
    /**
     * XORs the byte at each index of data with the byte at the same index of key and appends each
     * result as a char, so the output is as long as the shorter input.
     */
    private static String xorWithKey(String data, String key) {
    	String result = new String();
    	String first = data;
    	String second = key;
    	
    	for (int i = 0; i < Math.min(first.length(), second.length()); i++) {
    		byte firstByte = first.getBytes()[i];
    		byte secondByte = second.getBytes()[i];
    		
    		byte resultByte = (byte)(firstByte ^ secondByte);
    		
    		result += (char)resultByte;
    	}
    	
    	return result;
    }
    
    public final void saveGameId() {
    	// The fixed marker text is XORed with the user id and stored; the marker has 14 characters
    	// and a generated UUID has 36, so the stored value has 14.
    	String idInfo = "game_is_paused";
    	String userId = getUserId();
    	
    	idInfo = xorWithKey(idInfo, userId);
    	
    	putString("game_id", idInfo);
    }
    
    public final boolean isGameIdValid() {
    	String idInfo = prefs.getString("game_id", "");
    	String userId = getUserId();
    	
    	// XORing the stored value with the same user id again restores the marker, because x ^ k ^
    	// k equals x. A missing game_id gives an empty string and false, and a key differing
    	// anywhere in its first 14 characters yields a different string and false.
    	idInfo = xorWithKey(idInfo, userId);
    	
    	return idInfo.equals("game_is_paused");
    }

    public final int getExtraReshuffles() {
        return prefs.getInt("extra_reshuffles", 0);
    }
    
    public final boolean isAchievementUnlocked(int achievementId) {
    	// Each achievement gets its own key; id 3, for example, uses unlocked_achievement_3.
    	return prefs.getBoolean("unlocked_achievement_" + achievementId, false);
    }
    
    public final void unlockAchievement(int achievementId) {
    	putBoolean("unlocked_achievement_" + achievementId, true);
    }
    
    public final int getWonGamesWithoutReshuffle() {
    	return prefs.getInt("won_games_without_reshuffle", 0);
    }
    
    public final void setWonGamesWithoutReshuffle(int value) {
		putInt("won_games_without_reshuffle", value);
    }
    
    public final int getWonGamesWithoutHint() {
    	return prefs.getInt("won_games_without_hint", 0);
    }
    
    public final void setWonGamesWithoutHint(int value) {
    	putInt("won_games_without_hint", value);
    }
    
    public final int getWonGamesWithoutUndo() {
    	return prefs.getInt("won_games_without_undo", 0);
    }
    
    public final void setWonGamesWithoutUndo(int value) {
    	putInt("won_games_without_undo", value);
    }
    
    public final String getCallToActionVariant() {
    	return prefs.getString("call_to_action_variant", "");
    }
    
    public final CardsStyle getCardStyle() {
    	// Maps stored codes 0 to 14 onto styles in groups of three per design, green, red, gold;
    	// code 7 gives DRAGON_RED. A missing value reads as 0 and any code outside the range, such
    	// as 15, keeps the LOGO_GREEN fallback.
    	int style = prefs.getInt("card_style", 0);
    	CardsStyle result = CardsStyle.LOGO_GREEN;
    	
    	switch (style) {
    	case 0: result = CardsStyle.LOGO_GREEN; break;
    	case 1: result = CardsStyle.LOGO_RED; break;
    	case 2: result = CardsStyle.LOGO_GOLD; break;
    	case 3: result = CardsStyle.SUITS_GREEN; break;
    	case 4: result = CardsStyle.SUITS_RED; break;
    	case 5: result = CardsStyle.SUITS_GOLD; break;
    	case 6: result = CardsStyle.DRAGON_GREEN; break;
    	case 7: result = CardsStyle.DRAGON_RED; break;
    	case 8: result = CardsStyle.DRAGON_GOLD; break;
    	case 9: result = CardsStyle.CLASSIC_GREEN; break;
    	case 10: result = CardsStyle.CLASSIC_RED; break;
    	case 11: result = CardsStyle.CLASSIC_GOLD; break;
    	case 12: result = CardsStyle.SPIRAL_GREEN; break;
    	case 13: result = CardsStyle.SPIRAL_RED; break;
    	case 14: result = CardsStyle.SPIRAL_GOLD; break;
    	}
    	
    	return result;
    }
    
    public final void setCardStyle(CardsStyle style) {
    	int styleValue = 0;

    	// Inverse of getCardStyle, so both switches must change together or a saved style loads as
    	// another; SPIRAL_GOLD stores 14. A null style throws NullPointerException here.
    	switch(style) {
    	case LOGO_GREEN: styleValue = 0; break;
    	case LOGO_RED: styleValue = 1; break;
    	case LOGO_GOLD: styleValue = 2; break;
    	case SUITS_GREEN: styleValue = 3; break;
    	case SUITS_RED: styleValue = 4; break;
    	case SUITS_GOLD: styleValue = 5; break;
    	case DRAGON_GREEN: styleValue = 6; break;
    	case DRAGON_RED: styleValue = 7; break;
    	case DRAGON_GOLD: styleValue = 8; break;
    	case CLASSIC_GREEN: styleValue = 9; break;
    	case CLASSIC_RED: styleValue = 10; break;
    	case CLASSIC_GOLD: styleValue = 11; break;
    	case SPIRAL_GREEN: styleValue = 12; break;
    	case SPIRAL_RED: styleValue = 13; break;
    	case SPIRAL_GOLD: styleValue = 14; break;
    	}
    	
    	putInt("card_style", styleValue);
    }
}
