package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.model.Card;

import java.io.Serializable;
import java.util.TreeSet;

/**
 * A class that represents how much the user has progressed.
 *
 */
public class GameProgressTracker implements GameProgress, Serializable {
    /**
     * Fixed so saved trackers stay readable while the fields stay compatible. The listener is
     * transient and must be set again after deserialization.
     */
    private static final long serialVersionUID = 2205099512618042636L;
    /** Progress target. */
    private int m_progressTarget;
    /** Cards that are displayed face-up. */
    private TreeSet<Card> m_unfoldedCards = new TreeSet<Card>();
    /** Cards that are in foundation. */
    private TreeSet<Card> m_cardsInFoundation = new TreeSet<Card>();
    /** Level at which the user is at. */
    private int m_level = 1;
    /** The amount of reshuffles remaining. */
    private int m_reshufflesRemaining;
    /** The level at last victory. */
    private int m_levelAtLastVictory;
    /** Progress target of the first level. */
    private int m_initialTarget;
    /** Progress so far. */
    private int m_progress;
    /** Moves made in the current game. */
    private int m_moveCount;
    /** Listens to game progress. */
    private transient GameListener listener;


    /**
     * Constructor.
     * @param settings Game settings.
     */
    public GameProgressTracker(final GameSettings settings) {
        m_reshufflesRemaining = settings.reshuffles;
        m_levelAtLastVictory = 1;
        m_initialTarget = settings.initialTarget;
        m_progress = 0;
        recalculateTarget();
    }

    /**
     * Gets the initial progress target.
     * @return Initial target, preset if necessary.
     */
    private int getBaseTarget() {
        // A zero initial target from the settings means 100.
        return (m_initialTarget == 0) ? 100 : m_initialTarget;
    }

    /**
     * Gets the current level.
     * @return The current level.
     */
    @Override
    public final int getLevel() {
        return m_level;
    }

    /**
     * Gets the amount of reshuffles remaining.
     * @return Reshuffles remaining.
     */
    @Override
    public final int getReshufflesRemaining() {
        return m_reshufflesRemaining;
    }

    /**
     * Clears all cards.
     */
    public final void clearAllCards() {
        // Level, progress and reshuffles survive; only the per-game card sets and the move count
        // are cleared.
        m_moveCount = 0;
        m_unfoldedCards.clear();
        m_cardsInFoundation.clear();
    }

    /**
     * Clears unfolded cards.
     */
    public final void clearUnfoldedCards() {
        // Foundation cards stay recorded, so they cannot score a second time.
        m_unfoldedCards.clear();
    }

    /**
     * Recalculates the target.
     */
    private void recalculateTarget() {
        // Each level adds a fifth, rounded up to a multiple of 10. With base 100: level 2 is 120,
        // level 3 is 144 → 150, level 4 is 180.
        int target = getBaseTarget();
        for (int level = 1; level < m_level; level++) {
            target += target / 5;
            if (target % 10 != 0) {
                target = target - (target % 10) + 10;
            }
        }
        m_progressTarget = target;
    }

    /**
     * Adds a card to the foundation.
     * @param card A card.
     */
    public final void addToFoundation(final Card card) {
        // Each card scores once; TreeSet compares cards by their ordering, so Card must be
        // comparable.
        if (m_cardsInFoundation.contains(card)) {
            return;
        }
        m_cardsInFoundation.add(card);
        // Progress beyond the target is discarded on level-up: it restarts at 0, not at the
        // excess. A listener must be set before this is called.
        m_progress += 2;
        if (m_progress >= m_progressTarget) {
            m_progress = 0;
            m_level++;
            m_reshufflesRemaining++;
            recalculateTarget();
            // Notify listener.
            listener.onLevelUp();
        }
        // Notify listener.
        listener.onProgressChanged();
    }

    /**
     * Counts a move made in the current game.
     */
    public final void addMove() {
        m_moveCount++;
    }

    @Override
    public final int getMoveCount() {
        return m_moveCount;
    }

    /**
     * Gets the title: the next point goal of this game, as text.
     * @return The title, or an empty string once every goal is reached.
     */
    @Override
    public final String getTitle() {
        return AchievementGoals.create(EngineConfig.getAppCode()).nextGoal(getScore());
    }

    /**
     * Uses a reshuffle.
     */
    public final void useReshuffle() {
        // No lower bound is checked here.
        m_reshufflesRemaining -= 1;
    }

    /**
     * Subtracts penalty points for the use of undo.
     */
    public final void applyUndoPenalty() {
        // The raw progress may go negative; later foundation cards first make up the deficit
        // before visible progress rises.
        m_progress -= 5;
    }

    /**
     * Subtracts penalty points for the use of the hint button.
     */
    public final void applyHintPenalty() {
        m_progress -= 2;
    }

    /**
     * Sets a listener.
     * @param listener Progress listener.
     */
    public final void setProgressListener(final GameListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the current progress.
     * @return The progress so far.
     */
    @Override
    public final int getProgress() {
        // Clamps negative progress to 0 for display and scoring.
        return m_progress > 0 ? m_progress : 0;
    }

    /**
     * Gets the currently set target.
     * @return Target.
     */
    @Override
    public final int getProgressTarget() {
        return m_progressTarget;
    }

    /**
     * Returns the progress needed in order to move to the next level.
     * @return The amount of progress needed to move to the next level.
     */
    @Override
    public final int getProgressRemaining() {
        return m_progressTarget - getProgress();
    }

    /**
     * Gets the total progress made across all levels.
     * @return The targets of all completed levels plus the current progress.
     */
    @Override
    public final int getScore() {
        // Sums the targets of completed levels plus current progress. Base 100, level 3, progress
        // 40: 100 + 120 + 150 − 150 + 40 = 260.
        int target = getBaseTarget();
        int result = target;
        for (int level = 1; level < m_level; level++) {
            target += target / 5;
            if (target % 10 != 0) {
                target = target - (target % 10) + 10;
            }
            result += target;
        }
        return result - target + getProgress();
    }
}
