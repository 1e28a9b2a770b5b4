/*
 * Drives a FreeCell game through GameEngine under Robolectric the way the game screen does. Each
 * test builds a fresh engine on a classic layout, sizes it and draws it into an off-screen bitmap.
 * Presses, drags and releases go through GestureController into the engine's touch listener, aimed
 * at the centres of card views. Positions are staged by clearing the slots and refilling them from
 * the recorded deck, and the board is redrawn after each change. Results are read from slot
 * contents, the rules object, move count and score, and the callbacks a recording listener
 * collects.
 */
package com.britevo.solitairechampion.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.britevo.solitairechampion.gamestrategies.ClassicLayoutStrategy;
import com.britevo.solitairechampion.gamestrategies.FreeCellGame;
import com.britevo.solitairechampion.graphics.CardPictures.CardsStyle;
import com.britevo.solitairechampion.graphics.render.CanvasRenderer;
import com.britevo.solitairechampion.graphics.render.CanvasSurface;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.GameState;
import com.britevo.solitairechampion.model.PhysicalCard;
import com.britevo.solitairechampion.model.Slot;
import com.britevo.solitairechampion.sound.SoundPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays FreeCell through the engine as the game screen drives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameEngineTest {
    /**
     * Pixel size used both for the resize call and for each off-screen bitmap; drag() also uses a
     * third of H as its first step away from the press point.
     */
    static final int W = 480, H = 800;

    /** Records what the engine tells the game screen. */
    static final class Screen implements GameUiListener {
        /**
         * Callback names in the order the engine made them; tests only check membership, so
         * repeats do not matter.
         */
        final List<String> calls = new ArrayList<String>();
        public void setup() { }
        public void onMenuKey() { }
        public CardsStyle getCardsStyle() { return null; }    // as the simplified screen does
        /**
         * Both report false, so the engine runs with hints and fast mode off unless a test changes
         * the engine directly.
         */
        public boolean isShowingHints() { return false; }
        public boolean isFastMode() { return false; }
        public void onScoreChanged() { calls.add("score"); }
        public void onLevelUp() { calls.add("levelUp"); }
        public void onBoardChanged() { calls.add("board"); }
        public void onShowNotice() { calls.add("notice"); }
        public void onGameOver() { calls.add("gameOver"); }
        public void onGameWon() { calls.add("won"); }
        public void onAutoCompleteAvailable() { calls.add("autoComplete"); }
        public void onCongratulate() { calls.add("congratulate"); }
        public void onMenuChanged() { calls.add("menu"); }
        public void onNewGameRequested() { calls.add("newGameRequested"); }
        public void onStartNewGame() { calls.add("startNewGame"); }
        public void onCloseRequested() { calls.add("close"); }
    }

    ClassicLayoutStrategy board;
    Screen screen;
    /**
     * state(), slot() and position() read this field, so a test that builds a second engine must
     * assign it here before using them.
     */
    GameEngine engine;
    GestureController gestures;
    /**
     * Every card of the current deal, gathered once per engine, so card() can find a card even
     * after position() has taken it off the board.
     */
    final List<Card> deck = new ArrayList<Card>();

    @Before
    public void setUp() {
        // Runs before any engine is built in each test, since newEngine deals cards straight away.
        Card.initialize();
        engine = newEngine();
    }

    GameEngine newEngine() {
        board = new ClassicLayoutStrategy();
        screen = new Screen();
        CanvasRenderer renderer = new CanvasRenderer(RuntimeEnvironment.getApplication(), board);
        SoundPlayer sound = new SoundPlayer(RuntimeEnvironment.getApplication(), true);
        GameEngine e = new GameEngine(board, new FreeCellGame(), renderer, sound, screen, new GameSettings());
        e.pause();
        e.resume();
        // Gives the view its W by H size before the first draw, so the layout has dimensions to
        // place slots in.
        e.getSizeListener().onViewResized(W, H, 4.0);
        gestures = new GestureController(board);
        // Gestures are hit-tested against the same layout the renderer uses and then handed to the
        // engine, so tests go through the real touch path.
        gestures.setListener(e.getTouchListener());
        draw(e);
        // Rebuilt from this engine's deal, so card() returns this engine's Card objects and not
        // those of an earlier engine.
        deck.clear();
        for (Slot slot : e.controller.deck.getSlots()) {
            for (Card c : slot.getCards()) {
                deck.add(c);
            }
        }
        return e;
    }

    static void draw(GameEngine e) {
        // A new bitmap on every call; only the side effects of drawing matter here, and the pixels
        // are never read.
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        e.getBoardView().draw(new CanvasSurface(new Canvas(bitmap), W, H));
    }

    GameState state() {
        return engine.controller.deck;
    }

    Slot slot(String name) {
        return state().slotNamed(name);
    }

    /**
     * Joins each slot's name and its cards, bottom first, into one string, so two boards compare
     * equal only when every slot holds the same cards in the same order.
     */
    static String describe(GameState state) {
        StringBuilder sb = new StringBuilder();
        for (Slot slot : state.getSlots()) {
            sb.append(slot.getName()).append(':');
            for (Card card : slot.getCards()) {
                sb.append(card).append(' ');
            }
            sb.append('|');
        }
        return sb.toString();
    }

    /**
     * Taken from the card view's current position and size, so it follows wherever the last draw
     * put the card.
     */
    static int centerX(Card card) {
        PhysicalCard view = card.getCardView();
        return view.getX() + view.getWidth() / 2;
    }

    static int centerY(Card card) {
        PhysicalCard view = card.getCardView();
        return view.getY() + view.getHeight() / 2;
    }

    /**
     * A press and a release at the same point with no drag in between.
     */
    void tap(Card card) {
        gestures.onPress(centerX(card), centerY(card));
        gestures.onRelease(centerX(card), centerY(card));
    }

    /**
     * The first step moves a third of the screen down from the press point before heading to the
     * target, so the release drops the card there.
     */
    void drag(Card card, int x, int y) {
        int fromX = centerX(card), fromY = centerY(card);
        gestures.onPress(fromX, fromY);
        gestures.onDrag(fromX, fromY + H / 3);
        gestures.onDrag(x, y);
        gestures.onRelease(x, y);
    }

    /** "5H" is the five of hearts, "TC" the ten of clubs. */
    Card card(String code) {
        return Positions.find(deck, code);
    }

    /**
     * Lays out a position: each argument is a slot name followed by its cards,
     * bottom first ("pile1 KC 5H"). Cards not named are taken off the board.
     */
    void position(String... slots) {
        // Clears every slot, attaches the named cards and refreshes the engine; the redraw then
        // places the card views that gestures aim at.
        Positions.arrange(engine, deck, slots);
        draw(engine);
    }

    boolean canMove(String card, String slot) {
        // Asks the rules only, without moving anything, so the board stays as position() left it.
        return engine.rules.canMoveTo(card(card), slot(slot));
    }

    @Test
    public void newDealPutsAllCardsInThePiles() {
        // Piles 1 to 4 hold seven cards and piles 5 to 8 hold six: 4 × 7 + 4 × 6 = 52, the whole
        // deck, with every cell and foundation empty.
        int total = 0;
        for (int i = 1; i <= 8; i++) {
            int size = slot("pile" + i).size();
            assertEquals(i <= 4 ? 7 : 6, size);
            total += size;
        }
        assertEquals(52, total);
        for (int i = 1; i <= 4; i++) {
            assertTrue(slot("cell" + i).isEmpty());
            assertTrue(slot("foundation" + i).isEmpty());
        }
    }

    @Test
    public void tapSendsACardWhereTheRulesAllow() {
        // AS goes to the first foundation. Then 5H and KC, each the top of pile1 in turn, go to
        // the first free cell, so the three taps count three moves.
        position("pile1 KC 5H", "pile2 9D AS");
        tap(card("AS"));
        assertEquals("foundation1", card("AS").getSlot().getName());
        tap(card("5H"));
        assertEquals("cell1", card("5H").getSlot().getName());
        tap(card("KC"));
        assertEquals("cell2", card("KC").getSlot().getName());
        assertEquals(3, engine.getProgress().getMoveCount());
    }

    @Test
    public void dragDropsOnALegalSlotAndIsRefusedOnAnIllegalOne() {
        // 5H on red 7D is refused: the card stays in pile1 at the same y. On black 6S it lands at
        // index 1, above the six.
        position("pile1 KC 5H", "pile2 6S", "pile3 7D");
        Card five = card("5H");
        int y = five.getCardView().getY();
        Card seven = card("7D");
        drag(five, centerX(seven), centerY(seven));
        assertEquals("pile1", five.getSlot().getName());
        assertEquals(y, five.getCardView().getY());

        Card six = card("6S");
        drag(five, centerX(six), centerY(six));
        assertEquals("pile2", five.getSlot().getName());
        assertEquals(1, five.getIndex());
    }

    @Test
    public void aLiftedRunIsPickedUpByAPressNearItsEdge() {
        position("pile1 KC 5H");
        Card five = card("5H");
        engine.input.setController(InputController.Controller.CAROUSEL);
        engine.input.cancel(centerX(five), centerY(five));    // the long press in fast mode lifts the run
        // Three pixels left of the lifted card's edge, outside the card itself, is still taken as
        // a press on the run.
        int x = five.getCardView().getX() - 3, y = centerY(five);
        engine.input.press(x, y);
        engine.input.drag(x, y + H / 3);
        assertTrue(engine.input.dragController.isHolding());
    }

    @Test
    public void hintIsShownAndClearedByTheNextTouch() {
        position("pile1 KC 5H", "pile2 6S", "pile3 AD");
        // A hint sets a selection start, and the tap that follows clears it.
        engine.showHint();
        assertNotNull(engine.controller.board.getSelectionStart());
        draw(engine);
        assertTrue(screen.calls.contains("score"));
        tap(card("KC"));
        assertEquals(null, engine.controller.board.getSelectionStart());
    }

    @Test
    public void hintSendsNoCoveredCardToTheFoundation() {
        // The only ace, AS, is buried under 5H and 9C, so the hint moves the top 9C instead, with
        // no target card.
        position("pile1 AS 5H 9C", "pile2 9S", "pile3 9D", "pile4 9H", "pile5 KC", "pile6 KS", "pile7 KD", "pile8 KH");
        CardMove hint = engine.rules.findHint();
        assertSame(card("9C"), hint.getCard());
        assertEquals(null, hint.getTargetCard());
    }

    @Test
    public void undoRestoresTheBoard() {
        // A text snapshot of the board, compared again after the undo.
        String before = describe(state());
        final int[] notified = {0};
        engine.addObserver(new java.util.Observer() {
            public void update(java.util.Observable o, Object arg) { notified[0]++; }
        });
        Card top = slot("pile1").getTopCard();
        tap(top);
        assertFalse(before.equals(describe(state())));
        // Reset after the tap so that only notifications from undo() are counted.
        notified[0] = 0;
        engine.undo();
        assertEquals(before, describe(state()));
        assertTrue(notified[0] > 0);
        assertEquals(0, engine.getProgress().getScore());
        // The card now on top is one of the deck's own objects, not a copy.
        assertTrue(new java.util.HashSet<Card>(deck).contains(slot("pile1").getTopCard()));
        // the rules work on the restored slots
        top = slot("pile1").getTopCard();
        tap(top);
        // The same top card goes either to a cell or, if it is an ace, to the foundation.
        assertTrue(top.getSlot().getName().matches("cell1|foundation1"));
    }

    @Test
    public void savedBytesRestoreTheSameBoard() {
        // One tap gives a move history to save.
        tap(slot("pile2").getTopCard());
        String saved = describe(state());
        byte[] bytes = engine.saveGameBytes();
        int moves = engine.getProgress().getMoveCount();

        // A fresh engine with a new deal; restoring must replace both its board and its move
        // count.
        engine = newEngine();
        engine.restoreState(bytes);
        draw(engine);
        assertEquals(saved, describe(state()));
        assertEquals(moves, engine.getProgress().getMoveCount());
        Card top = slot("pile3").getTopCard();
        tap(top);
        // A tap after the restore still moves the card away, so the rules act on the restored
        // slots.
        assertNotSame(slot("pile3"), top.getSlot());
    }

    @Test
    public void restoringBadBytesKeepsTheBoard() {
        tap(slot("pile1").getTopCard());
        byte[] saved = engine.saveGameBytes();
        tap(slot("pile2").getTopCard());
        String before = describe(state());
        // Three bad inputs: junk, empty, and a prefix of three quarters (400 bytes would become
        // 300). Each must leave the board as it was.
        engine.restoreState(new byte[] {1, 2, 3});
        assertEquals(before, describe(state()));
        engine.restoreState(new byte[0]);
        assertEquals(before, describe(state()));
        engine.restoreState(java.util.Arrays.copyOf(saved, saved.length * 3 / 4));    // cut in the undo history
        assertEquals(before, describe(state()));
        draw(engine);
    }

    @Test
    public void wonPositionIsDetectedAndAutoCompleteFinishesIt() {
        String[] specs = new String[8];
        String suits = "SHDC";
        for (int f = 0; f < 4; f++) {
            StringBuilder sb = new StringBuilder("foundation" + (f + 1));
            // Ace through queen: twelve cards on each foundation, with the four kings left alone
            // on piles 1 to 4.
            for (char rank : "A23456789TJQ".toCharArray()) {
                sb.append(' ').append(rank).append(suits.charAt(f));
            }
            specs[f] = sb.toString();
            specs[4 + f] = "pile" + (f + 1) + " K" + suits.charAt(f);
        }
        position(specs);
        // Sending one king up offers auto-complete but does not win, since three kings are still
        // out.
        tap(card("KS"));
        assertTrue(screen.calls.contains("autoComplete"));
        assertFalse(screen.calls.contains("won"));
        engine.autoComplete();
        for (int f = 1; f <= 4; f++) {
            assertEquals(13, slot("foundation" + f).size());
        }
        assertTrue(screen.calls.contains("won"));
        draw(engine);
    }

    @Test
    public void cellsTakeOneTopCardEach() {
        // A cell takes only an uncovered card, and only when the cell is empty. 5H can go to cell2
        // but not to cell1, and KC is covered by 5H.
        position("pile1 KC 5H", "cell1 9D");
        assertTrue(canMove("5H", "cell2"));
        assertFalse(canMove("5H", "cell1"));
        assertFalse(canMove("KC", "cell2"));
    }

    @Test
    public void foundationsBuildUpBySuitFromTheAce() {
        // With AH on foundation1, 2H builds on it and AD starts an empty foundation. 3H skips a
        // rank, 2S is the wrong suit or needs an ace first, and AS is covered by 9C.
        position("pile1 2H", "pile2 3H", "pile3 2S", "pile4 AS 9C", "pile5 AD", "foundation1 AH");
        assertTrue(canMove("2H", "foundation1"));
        assertTrue(canMove("AD", "foundation2"));
        assertFalse(canMove("3H", "foundation1"));
        assertFalse(canMove("2S", "foundation1"));
        assertFalse(canMove("2S", "foundation2"));
        assertFalse(canMove("AS", "foundation2"));
    }

    @Test
    public void pilesBuildDownInAlternateColours() {
        // 8H goes on black 9C and on the empty pile8, but not on red 9D; KD is covered.
        position("pile1 KD 8H", "pile2 9C", "pile3 9D", "pile4 4S", "pile5 5S", "pile6 JH", "pile7 QH");
        assertTrue(canMove("8H", "pile2"));
        assertFalse(canMove("8H", "pile3"));
        assertTrue(canMove("8H", "pile8"));
        assertFalse(canMove("KD", "pile2"));
    }

    @Test
    public void movableRunGrowsWithFreeCellsAndEmptyPiles() {
        String[] piles = {"pile1 KS 9S 8H 7C 6D", "pile2 TD", "pile3 4S", "pile4 5S", "pile5 JH", "pile6 QH",
                "pile7 2H", "pile8 3H"};
        position(concat(piles, "cell1 2C"));
        // 9S 8H 7C 6D go down in rank and alternate in colour, but KS does not join them, so the
        // run starts at 9S.
        assertSame(card("9S"), engine.rules.findMoveStart(card("KS")));
        assertTrue(canMove("9S", "pile2"));      // 3 free cells: 4 cards
        position(concat(piles, "cell1 2C", "cell2 3C"));
        assertFalse(canMove("9S", "pile2"));     // 2 free cells: 3 cards
        // Empties pile8, making it an empty pile for the next checks.
        piles[7] = "pile8";
        position(concat(piles, "cell1 2C", "cell2 3C", "cell3 4C"));
        assertTrue(canMove("9S", "pile2"));      // 1 free cell, 1 empty pile: 4 cards
        assertFalse(canMove("9S", "pile8"));     // the target pile doesn't count: 2 cards
        // 7C 6D is a run of two cards, within the limit of two when the empty pile is itself the
        // target.
        assertTrue(canMove("7C", "pile8"));
    }

    /**
     * Returns a new array with b after a, leaving the caller's piles array unchanged for its later
     * use.
     */
    static String[] concat(String[] a, String... b) {
        String[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
