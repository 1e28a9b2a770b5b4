package com.britevo.solitairechampion.gameengine;

import com.britevo.logging.Logger;
import com.britevo.solitairechampion.sound.SoundEffects;
import com.britevo.solitairechampion.graphics.ParallelAnimations;
import com.britevo.solitairechampion.model.BoardView;
import com.britevo.solitairechampion.model.GameState;

/**
 * Coordinates the game rules, the game state and the board view.
 */
public final class GameController implements SizeListener {
    private Logger log = Logger.forClass(getClass());
    AnimationFactory animations;
    ParallelAnimations scene;
    SoundEffects sounds;
    GameUiListener viewController;
    GameState deck;
    private BoardModel layout;
    private SolitaireGame rules;
    BoardView board;
    /**
     * The progress
     */
    GameProgressTracker progress;

    /**
     * Set the arguments
     *
     * @param gameState    the game state
     * @param tableView   the view
     * @param tableModel   the layout model
     * @param rules        the logic used by the model
     * @param viewController the menu
     * @param sounds       the sounds
     * @param progress     the scoring engine
     * @param scene        the dynamic graphics renderer
     */
    public GameController(final GameState gameState, final BoardView tableView,
                          final BoardModel tableModel, final SolitaireGame rules, final GameUiListener viewController,
                          final SoundEffects sounds, final GameProgressTracker progress, final ParallelAnimations scene) {
        this.deck = gameState;
        this.board = tableView;
        this.layout = tableModel;
        this.rules = rules;
        this.viewController = viewController;
        this.sounds = sounds;
        this.progress = progress;
        this.scene = scene;

        this.animations = new AnimationFactory(this.board, this.layout);
    }

    /**
     * Initializes the rules with the game state
     */
    public final void initializeRules() {
        rules.initialize(deck);
    }

    public final void newGame() {
        rules.newGame();
        repaint();
    }

    /**
     * Repaints the board view
     */
    public final void repaint() {
        board.refresh();
    }

    @Override
    public final void onViewResized(final int width, final int height,
                                    final double time) {
        log.debug("View size changing to " + width + "x" + height);
        layout.resize(width, height, time);
        repaint();
    }

    /**
     * Undoes on the game state, repaints, and returns the result
     *
     * @return true if the game state undid a move
     */
    public final boolean undo() {
        // Repaints even when nothing was undone.
        final boolean ret = deck.undo();
        repaint();
        return ret;
    }

    public final void pause() {
        board.cancelDrag();
    }

    private void storeNoMoreFlag(final boolean nomore) {
        // Read by checkEndOfGame with a default of true.
        deck.setValue("show_no_more", nomore);
    }

    /**
     * Shows the next hint move, if there is one
     *
     * @return true if a hint move was shown
     */
    public final boolean showHint() {
        final boolean dealt;
        final CardMove move = rules.findHint();

        // A null move and an empty move both count as no hint and show the notice instead.
        if (move != null && !move.isEmpty()) {
            dealt = true;
            board.setSelection(move);
        } else {
            dealt = false;
            viewController.onShowNotice();
        }
        return dealt;
    }

    /**
     * Tells the player once that no moves are left, until the flag is reset.
     */
    public final void checkEndOfGame() {
        // Acts only when no hint exists, the game is not won and the flag is set. The flag is then
        // cleared, so the message shows once until restart sets it again.
        if (rules.findHint() == null) {
            if (!rules.isWon()) {
                if (deck.getValue("show_no_more", true)) {
                    // With reshuffles left, the player only gets a notice; without any, the game
                    // is over.
                    if (progress.getReshufflesRemaining() > 0) {
                        viewController.onShowNotice();
                    } else {
                        viewController.onGameOver();
                    }
                    storeNoMoreFlag(false);
                }
            }
        }
    }

    /**
     * @return true if a hint move is available
     */
    public final boolean hasHint() {
        // Only null counts as no hint here; showHint also treats an empty move as none.
        return rules.findHint() != null;
    }

    public final void clearSelection() {
        board.setSelection(null);
    }

    public final void restart() {
        sounds.playDeal();

        // Clearing undo after collecting keeps undo from reaching the board from before the
        // restart. Each restart uses up one reshuffle and re-arms the end-of-game message.
        rules.collectCards();
        deck.clearUndo();
        progress.useReshuffle();
        repaint();
        storeNoMoreFlag(true);
        viewController.onBoardChanged();
        progress.clearUnfoldedCards();
    }

    /**
     * Used after restoreState replaces the tracker, so scoring goes to the restored one.
     */
    public final void setProgress(final GameProgressTracker progress) {
        this.progress = progress;
    }
}
