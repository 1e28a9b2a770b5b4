package com.britevo.solitairechampion.gameengine;

import com.britevo.solitairechampion.model.BoardView;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.PhysicalCard;
import com.britevo.solitairechampion.model.GameState;
import com.britevo.solitairechampion.sound.SoundEffects;

/**
 * Dispatches input events to the active input handler.
 *
 */
public class InputController implements InputHandler {

    /**
     * Identifies types of input controllers.
     *
     */
    public enum Controller {
        /** Default input handling. */
        DEFAULT,
        /** Allows holding one card to drag it around. */
        DRAG,
        /** Shows hints. */
        HINT,
        /** Processes carousel taps. */
        CAROUSEL,
        /** Allows dragging the card table up and down. */
        SCROLL
    }

    /** The active input handler. */
    InputHandler activeInput;
    /** Default input handler. */
    private InputHandler defaultInput;
    /** Drag input handler. */
    InputHandler dragInput;
    /** Hint input handler. */
    private InputHandler hintInput;
    /** Card carousel input handler. */
    private InputHandler carouselInput;
    /** Scroll input handler. */
    private InputHandler scrollInput;

    /** The card table. */
    BoardView cardTable;
    /** The board model. */
    BoardModel boardModel;
    /** The game rules. */
    SolitaireGame rules;
    /** For play instructions and other things. */
    GameUiListener viewController;
    /** Plays sounds for various events. */
    SoundEffects soundEffects;
    /** Facilitates dragging. */
    MoveSelector dragController;
    /** Lifts and drags the cards of a slot, for the carousel. */
    DragController carouselController;
    /** Handles the game state. */
    private GameState game;
    /** Allows triggering re-drawing. */
    Refreshable listener;
    /** Invalid moves in a row. */
    int invalidMoveCount = 0;


    /**
     * Constructor.
     * @param game The game.
     * @param cardTable The card table component.
     * @param boardModel The board model.
     */
    public InputController(final GameState game, final BoardView cardTable,
            final BoardModel boardModel, final SolitaireGame rules,
            final GameUiListener viewController, final SoundEffects soundEffects) {
        // All input goes to whichever handler setController chose last.
        this.game = game;
        this.cardTable = cardTable;
        this.boardModel = boardModel;
        this.rules = rules;
        this.viewController = viewController;
        this.soundEffects = soundEffects;
        this.dragController = new MoveSelector(cardTable,
                                           game,
                                           boardModel,
                                           rules);
        this.carouselController = new DragController(cardTable, boardModel);
        // Handlers receive this during construction, so any field they read at creation must be
        // assigned above.
        this.defaultInput = new SelectGestureHandler(this);

        this.dragInput = new DragGestureHandler(this);
        this.hintInput = new HintGestureHandler(this);
        this.carouselInput = new CarouselTouchHandler(this);
        this.scrollInput = new ScrollTouchHandler(this);

        // Input starts in DEFAULT mode.
        activeInput = defaultInput;
    }

    /**
     * Sets a Refreshable instance for re-drawing.
     * @param listener The listener.
     */
    public final void setListener(final Refreshable listener) {
        this.listener = listener;
    }

    /**
     * Finds the card at a location on the card table.
     * @return The card, or null if there is none.
     */
    Card findCardAt(final int x, final int y, final int depth) {
        // The depth is passed through to the card table unchanged; null means no card at that
        // point.
        PhysicalCard location = cardTable.cardAt(x, y, depth);
        return location != null ? location.getCard() : null;
    }

    /**
     * Asks the listener, if one is set, to redraw.
     */
    void requestRedraw() {
        // Until setListener is called, redraw requests are ignored.
        if (listener != null) {
            listener.refresh();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean press(final int x, final int y) {
        // The returned value tells GestureController whether a drag has started.
        return activeInput.press(x, y);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void drag(final int x, final int y) {
        activeInput.drag(x, y);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void release(final int x, final int y) {
        activeInput.release(x, y);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void cancel(final int x, final int y) {
        activeInput.cancel(x, y);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void drop() {
        activeInput.drop();
    }

    /**
     * Determines whether dragging is allowed.
     * @return True if no card is being held.
     */
    public final boolean isDragAllowed() {
        // Dragging is allowed only while MoveSelector holds no card.
        return !dragController.isHolding();
    }

    /**
     * Sets a controller.
     * @param controller Identifier for the type of controller.
     */
    public final void setController(final Controller controller) {
        // A null controller throws NullPointerException. The default branch leaves the active
        // handler unchanged.
        switch (controller) {
            case DEFAULT:
                activeInput = defaultInput;
                break;
            case DRAG:
                activeInput = dragInput;
                break;
            case HINT:
                activeInput = hintInput;
                break;
            case CAROUSEL:
                activeInput = carouselInput;
                break;
            case SCROLL:
                activeInput = scrollInput;
                break;
            default:
                break;
        }
    }

}
