package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.sound.SoundEffects;
import com.britevo.solitairechampion.graphics.Drawable;
import com.britevo.solitairechampion.graphics.ParallelAnimations;
import com.britevo.solitairechampion.graphics.Painter;
import com.britevo.solitairechampion.graphics.TableRenderer;
import com.britevo.solitairechampion.model.LogicalModel;
import com.britevo.solitairechampion.model.ObservableModel;
import com.britevo.solitairechampion.model.PhysicalModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.util.Observable;
import java.util.Observer;

/**
 * Game primary application controller
 */
public final class GameEngine extends Observable implements Observer {
    private boolean running = false;
    private LogicalModel gameState;
    private BoardModel layout;
    private PhysicalModel tableModel;
    private TableRenderer boardView;
    private ParallelAnimations scene;
    GameController controller;
    /**
     * The controller that listens to the user's touchscreen events
     */
    InputController input;
    private SoundEffects sound;
    SolitaireGame rules;
    private Painter surface;
    private GameProgressTracker progress;
    GameUiListener menu;
    /**
     * True if hints should be automatically shown
     */
    static boolean autoHint = false;

    /**
     * Constructs a new controller
     *
     * @param layout the physical board layout
     * @param logic  the game rules
     * @param painter the painter
     * @param sound  the sound effects player
     * @param menu   the game UI callbacks
     * @param settings the game settings
     */
    public GameEngine(final BoardModel layout, final SolitaireGame logic,
                      final Painter painter, final SoundEffects sound,
                      final GameUiListener menu, final GameSettings settings) {
        this.rules = logic;
        this.layout = layout;
        this.surface = painter;
        this.menu = menu;
        this.sound = sound;
        // The tracker must exist before initProgress and createViews, which both use it.
        this.progress = new GameProgressTracker(settings);

        initProgress();
        // Initializes models, views and the controller instances
        createViews();
    }

    private void initProgress() {
        this.progress.setProgressListener(new ProgressListener(this));
    }

    protected final void updateLimit() {
        // Difficulty is capped at 9: level 12 gives 9, level 4 gives 4.
        final int max = Math.min(progress.getLevel(), 9);
        rules.setDifficulty(max);
    }

    /**
     * The forwarder reads game.controller on each event, so it follows the controller that reload
     * creates.
     */
    public final SizeListener getSizeListener() {
        return new ViewSizeForwarder(this);
    }

    public final InputHandler getTouchListener() {
        return new InputForwarder(this);
    }

    private void createViews() {
        // The first call creates and observes the model; later calls reset the same instance,
        // keeping this observer. All views and controllers are rebuilt each time.
        if (gameState == null) {
            gameState = new LogicalModel();
            gameState.addObserver(this);
        } else {
            gameState.reset();
        }
        tableModel = new PhysicalModel(layout, gameState);
        scene = new ParallelAnimations(new RepaintListener(this));

        boardView = new TableRenderer(surface, tableModel, scene);
        // Models and sub-views controller
        controller = new GameController(gameState, tableModel, layout, rules, menu, sound, progress, scene);

        input = new InputController(gameState, tableModel, layout, rules, menu, sound);
        input.setListener(new SelectionListener(this));
        // The rules report moves through callbacks bound to the newly built controller.
        rules.setView(new GameCallbacks(controller));
    }

    public final void pause() {
        // While not running, update ignores model changes.
        running = false;
        controller.initializeRules();
    }

    public final void resume() {
        controller.newGame();
        progress.clearAllCards();
        endTurn();
        // Set last so the changes made by newGame do not trigger checkEndOfGame.
        running = true;
    }

    public final void finishGame() {
        controller.restart();
        menu.onScoreChanged();
    }

    public final void reload() {
        // Re-populate the game model, view and listeners
        createViews();
    }

    public final ObservableModel getModel() {
        return tableModel;
    }

    public final Drawable getBoardView() {
        return boardView;
    }

    /**
     * The progress object is appended after the model bytes; on an IOException only a stack trace
     * is printed.
     */
    private void writeProgress(final OutputStream os) {
        try {
            final ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(progress);
        } catch (final IOException e1) {
            e1.printStackTrace();
        }
    }

    public final void restoreState(final byte[] data) {
        final ByteArrayInputStream bais = new ByteArrayInputStream(data);
        // The model is read first and the progress from the bytes that remain, matching the write
        // order of saveGameBytes and saveProgressBytes.
        gameState.load(bais);
        try {
            final ObjectInputStream ois = new ObjectInputStream(bais);
            progress = (GameProgressTracker) ois.readObject();
            // Give the restored progress a listener and hand it to the controller
            initProgress();
            controller.setProgress(progress);
        } catch (final StreamCorruptedException e1) {
            e1.printStackTrace();
        } catch (final IOException e1) {
            e1.printStackTrace();
        } catch (final ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        // Runs even when reading the progress failed.
        refresh();
    }

    /**
     * Used to save the state of the game in-progress
     *
     * @return the game model and progress as bytes
     */
    public final byte[] saveGameBytes() {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        gameState.saveUndo(output);
        writeProgress(output);

        return output.toByteArray();
    }

    /**
     * @return the game state with progress recorded
     */
    public final byte[] saveProgressBytes() {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        gameState.saveRedo(output);
        writeProgress(output);

        return output.toByteArray();
    }

    /**
     * Recalculates all of the view information ready for re-painting
     */
    public final void refresh() {
        controller.repaint();
        rules.bindSlots();
        layout.setCardsStyle(menu.getCardsStyle());
    }

    /**
     * Undoes the last move; records an undo penalty when the
     * controller reports a step back.
     */
    public final void undo() {
        // Undo runs only while dragging is allowed. The penalty applies only when a move was
        // actually undone, but the score listeners are told either way.
        if (input.isDragAllowed()) {
            if (controller.undo()) {
                progress.applyUndoPenalty();
            }
            rules.bindSlots();
            menu.onScoreChanged();
        }
    }

    private void endTurn() {
        gameState.canUndo();
    }

    @Override
    public final void update(final Observable observable, final Object data) {
        // Only changes from the game model, and only while running, reach observers and the
        // end-of-game check.
        if (observable == gameState && running) {
            setChanged();
            notifyObservers();
            endTurn();
            controller.checkEndOfGame();
        }
    }

    public final void pauseView() {
        controller.pause();
    }

    public final boolean hasMovesLeft() {
        return controller.hasHint();
    }

    public final void showHint() {
        // The penalty and HINT input mode apply only when a hint was actually shown.
        if (controller.showHint()) {
            input.setController(InputController.Controller.HINT);
            progress.applyHintPenalty();
            menu.onScoreChanged();
        }
    }

    /**
     * Moves the remaining cards to the foundations.
     */
    public final void autoComplete() {
        rules.autoComplete();
    }

    /**
     * Applies a change of the auto-turn setting. FreeCell deals every card face up,
     * so there is nothing to turn: the board is only recalculated.
     */
    public final void refreshAutoTurn() {
        refresh();
    }

    public final GameProgress getProgress() {
        return progress;
    }

    public final boolean isActive() {
        return true;
    }

    public final void onDestroy() {
    }
}
