/*
 * Plays a game on eight piles, four foundations and four cells, all addressed by slot name. Call
 * setView first, then initialize, which registers the names on the view. newGame or bindSlots then
 * resolves those names into the lists the rules read. canMoveTo and tryAutoMove decide legality,
 * view animations perform the moves, and checkEnd afterwards either shows the win or offers
 * auto-complete once. Deals come from CardsShuffler, driven by an LcgGenerator when difficulty
 * selects a seed from the table.
 */
package com.britevo.solitairechampion.gamestrategies;

import com.britevo.solitairechampion.gameengine.CardBoard;
import com.britevo.solitairechampion.gameengine.CardMove;
import com.britevo.solitairechampion.gameengine.SolitaireGame;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.Card.Rank;
import com.britevo.solitairechampion.model.Card.RankOrder;
import com.britevo.solitairechampion.model.GameState;
import com.britevo.solitairechampion.model.Slot;

import java.util.ArrayList;
import java.util.Random;

public class FreeCellGame implements SolitaireGame {

	private GameAccessor accessor;
	private Random random;
	
	public FreeCellGame() {
		accessor = new GameAccessor(this);
		random = new Random(System.currentTimeMillis());
		piles = new ArrayList<Slot>();
		foundations = new ArrayList<Slot>();
		cells = new ArrayList<Slot>();
	}

	
	/**
	 * Seed table for LcgGenerator; newGame picks one entry uniformly at random when the difficulty
	 * roll succeeds.
	 */
	private int[] winnableSeeds = { 23990, 20912, 27499, 14676, 26947, 4023, 21560, 11982, 22661, 14070, 8866, 7303, 7301, 11386,
			7305, 24165, 1941, 9282, 1263, 25558, 10589, 12158, 20008, 11854, 19152, 28085, 2911, 718, 716, 15618,
			11281, 5463, 7046, 1495, 16576, 5468, 16575, 14267, 14188, 5265, 10191, 5964, 31918, 1066, 13015, 5851,
			30108, 1661, 14078, 3772, 4321, 194, 190, 30556, 277, 2821, 17985, 31675, 17863, 26478, 26093, 16380, 527,
			31772, 20785, 2261, 8732, 11767, 2264, 12795, 8517, 13867, 421, 21939, 9250, 16407, 17426, 22907, 4813, 901,
			6275, 7700, 6501, 19013, 31087, 2048, 20823, 21454, 29628, 9550, 4950, 3099, 9555, 6185, 20489, 26576,
			31302, 335, 11944, 336, 3801, 330, 7346, 25123, 24127, 3294, 23717, 2288, 29564, 4074, 11465, 12442, 27006,
			19052, 5707, 19057, 28149, 28920, 4118, 3637, 24457, 12330, 29508, 14965, 14623, 25656, 15710, 6611, 20418,
			31951, 7825, 7000, 92, 20411, 29086, 96, 30414, 18685, 25315, 5222, 6751, 5225, 18512, 12006, 25624, 8431,
			17976, 25155, 749, 3635, 3631, 12056, 237, 16191, 25014, 25375, 3349, 21899, 7426, 3342, 21896, 8436, 26197,
			12753, 11409, 26194, 4267, 9790, 1691, 30256, 29580, 17503, 612, 8168, 617, 4257, 26903, 12286, 25574, 4467,
			13375, 15562, 30801, 1285, 24934, 29664, 26061, 949, 2082, 26710, 2081, 1288, 31235, 31188, 31601, 5453,
			17764, 31465, 17768, 22372, 5179, 9209, 27040, 7382, 495, 3350, 21278, 11304, 20251, 15283, 7385, 24, 13925,
			19609, 5629, 6918, 5624, 26629, 5588, 16849, 10660, 31044, 12021, 6240, 932, 6247, 14107, 10884, 26369,
			4034, 1953, 9700, 14991, 7259, 829, 828, 19410, 20830, 2902, 15746, 15799, 19363, 15742, 30382, 18663, 1483,
			89, 86, 6781, 9385, 17536, 13751, 792, 4891, 13752, 2301, 20055, 798, 17467, 25613, 1652, 1651, 1656, 26694,
			6581, 9444, 30663, 26693, 15481, 18181, 1136, 14904, 245, 3152, 25129, 4625, 29557, 15133, 4540, 21051,
			15130, 15135, 2277, 7047, 2578, 31647, 2577, 6768, 3015, 518, 29435, 512, 15339, 20737, 9538, 451, 2456,
			454, 21948, 20888, 13324, 178, 9877, 13284, 18118, 170, 3699, 5548, 4946, 4941, 2884, 6281, 657, 29154,
			1506, 187, 8613, 598, 31166, 7941, 21151, 8618, 6365, 8591, 8377, 8927, 14027, 20086, 7354, 3289, 4538,
			3925, 3285, 17752, 23237, 868, 5714, 865, 8182, 10714, 20509, 2021, 1600, 22332, 6218, 3900, 3901, 15099,
			6589, 14977, 14879, 14795, 3112, 6745, 20547, 31945, 23424, 26294, 21587, 22521, 3232, 27938, 14762, 31049,
			1617, 24063, 13717, 322, 18048, 3973, 3975, 328, 29230, 775, 16202, 30647, 205, 770, 18652, 208, 19552,
			15679, 18712, 27545, 18872, 27542, 26183, 7660, 2971, 2977, 14759, 4714, 31729, 6139, 29474, 31938, 18623,
			19633, 1689, 29774, 9888, 1767, 24341, 29596, 7202, 26916, 15905, 669, 3496, 666, 665, 661, 15511, 15512,
			5100, 20703, 693, 694, 25790, 699, 29691, 11114, 2481, 8710, 20413, 11440, 17277, 8652, 2240, 2241, 1317,
			992, 9278, 123, 124, 15352, 13926, 1256, 8534, 17015, 11027, 25599, 29007, 12381, 15051, 1388, 2416, 2793,
			1381, 6255, 20931, 29195, 315, 9718, 1924, 23260, 22391, 16129, 14051, 8323, 20112, 833, 3476, 10692, 15227,
			13996, 24106, 24104, 24105, 13228, 28952, 9784, 12313, 9787, 22369, 13388, 12319, 6821, 18992, 16845, 445,
			6673, 9000, 30057, 5482, 1647, 4054, 19287, 6775, 27390, 25602, 5979, 8811, 18906, 579, 8749, 30712, 18192,
			8742, 575, 7057, 258, 63, 2802, 69, 18356, 2801, 25424, 23156, 2563, 6492, 28016, 8122, 27327, 737, 736,
			2364, 20715, 9508, 469, 30000, 20725, 638, 15704, 463, 6498, 15546, 28216, 5557, 17683, 169, 17680, 17524,
			15396, 16839, 25856, 25995, 3685, 30506, 26048, 1450, 20808, 1515, 1673, 4420, 6053, 9617, 11430, 4089,
			8566, 9182, 27978, 27188, 30897, 10288, 6415, 877, 12467, 5727, 30952, 871, 12211, 4591, 3188, 7477, 19484,
			22380, 13582, 25957, 10509, 9764, 29345, 31631, 18947, 27117, 1976, 7339, 13705, 18538, 14212, 11967, 22196,
			28118, 804, 16768, 15164, 22177, 10414, 12773, 339, 29198, 6056, 29462, 24735, 21042, 5374, 1072, 1113,
			14580, 13007, 25775, 1676, 285, 27201, 10955, 15939, 31266, 25293, 261, 25450, 3130, 13414, 19861, 24549,
			5514, 6017, 11677, 2558, 24389, 57, 17803, 7600, 30615, 29048, 30612, 530, 29908, 30728, 11775, 988, 17021,
			2772, 31404, 5157, 114, 30914, 5766, 15695, 20757, 25964, 15023, 21185, 1857, 2172, 1526, 1520, 19880, 1522,
			915, 2075, 912, 2607, 23494, 22554, 19146, 11210, 8454, 17736, 21322, 11218, 26421, 3467, 846, 15238, 8950,
			18865, 5087, 3469, 2670, 20581, 20589, 72, 6834, 18600, 7107, 12635, 6607, 25351, 1632, 1635, 1637, 31963,
			29704, 1734, 19763, 8820, 19767, 24591, 11819, 752, 30887, 17355, 17356, 30313, 22040, 4609, 14316, 1599,
			4603, 221, 1025, 29001, 23927, 31706, 1020, 1189, 7160, 1180, 19590, 6460, 723, 6693, 2350, 728, 1165,
			15382, 602, 20865, 21785, 9457, 9102, 4368, 3426, 19837, 25246, 29676, 6343, 13584, 48, 19070, 5490, 26766,
			26889, 1445, 12166, 1443, 6182, 20810, 26053, 8678, 1567, 10178, 23216, 8390, 23219, 27949, 10316, 8413,
			8005, 21491, 21365, 10370, 24020, 12366, 5254, 590, 3788, 23874, 30394, 8481, 1365, 12161, 4855, 13304,
			3199, 18446 };

	protected CardBoard view;
	protected GameState board;
	/**
	 * Compared with random.nextInt(10), which yields 0 to 9. A value of 3 uses the table on rolls
	 * 0, 1 and 2, about 30 percent of games; 0 or less never does and 10 or more always does.
	 */
	private int difficulty;

	/**
	 * Filled by bindSlots in name order, starting with pile1; until that runs the lists are empty
	 * and the rule methods find no matching slot.
	 */
	ArrayList<Slot> piles;
	ArrayList<Slot> foundations;
	ArrayList<Slot> cells;

	@Override
	public final void setView(CardBoard boardView) {
		view = boardView;
	}

	/**
	 * Registers sixteen slot names on the view; bindSlots, dealShuffled and collectCards build the
	 * same names, so all four must stay in step.
	 */
	@Override
	public final void initialize(GameState gameState) {
		board = gameState;
		for (int i = 0; i < 8; ++i) {
			String slotName = "pile" + (i + 1);
			view.addSlot(slotName);
		}
		for (int i = 0; i < 4; ++i) {
			String slotName = "foundation" + (i + 1);
			view.addSlot(slotName);
		}
		for (int i = 0; i < 4; ++i) {
			String slotName = "cell" + (i + 1);
			view.addSlot(slotName);
		}
	}

	@Override
	public final void bindSlots() {
		piles.clear();
		foundations.clear();
		cells.clear();

		for (int i = 0; i < 8; ++i) {
			String slotName = "pile" + (i + 1);
			piles.add(board.slotNamed(slotName));
		}
		for (int i = 0; i < 4; ++i) {
			String slotName = "foundation" + (i + 1);
			foundations.add(board.slotNamed(slotName));
		}
		for (int i = 0; i < 4; ++i) {
			String slotName = "cell" + (i + 1);
			cells.add(board.slotNamed(slotName));
		}
	}

	private void dealShuffled(CardsShuffler shuffler) {
		view.beginDeal();
		// The clock value seeds java.util.Random when no generator is set; with a generator the
		// deal depends only on that generator.
		shuffler.shuffle((int) System.currentTimeMillis());
		int i = 0;
		while (true) {
			Card card = shuffler.nextCard();
			if (card == null) {
				break;
			}
			// Deals round-robin: card k goes to pile (k mod 8) + 1, so a 52-card deck gives piles
			// 1 to 4 seven cards and piles 5 to 8 six.
			String slotName = "pile" + (i + 1);
			Slot slot = board.slotNamed(slotName);
			board.attachCard(card, slot);
			if (++i == 8) {
				i = 0;
			}
		}
		view.endDeal();
	}

	@Override
	public final void newGame() {
		// A seed of 0 selects a plain shuffle; any other value came from the table and drives
		// LcgGenerator.
		int seed = 0;
		if (random.nextInt(10) < difficulty) {
			int i = random.nextInt(winnableSeeds.length);
			seed = winnableSeeds[i];
		}
		CardsShuffler shuffler = (seed == 0 ? CardsShuffler.create() : CardsShuffler.createWithGenerator(new LcgGenerator(this, seed)));
		dealShuffled(shuffler);
		bindSlots();
	}

	private void collectSlot(Slot slot, CardsShuffler shuffler) {
		for (Card card : slot.getCards()) {
			shuffler.addCard(card);
		}
		board.clearSlot(slot);
	}

	@Override
	public final void collectCards() {
		// Gathers the pile and cell cards, leaving foundations untouched, and redeals them inside
		// one batch.
		CardsShuffler shuffler = CardsShuffler.createEmpty();

		board.beginBatch();
		for (int i = 0; i < 8; ++i) {
			String slotName = "pile" + (i + 1);
			collectSlot(board.slotNamed(slotName), shuffler);
		}
		for (int i = 0; i < 4; ++i) {
			String slotName = "cell" + (i + 1);
			collectSlot(board.slotNamed(slotName), shuffler);
		}
		dealShuffled(shuffler);
		board.endBatch();
	}

	/**
	 * Scans down from the top card toward the given card and stops at the first pair that breaks
	 * the chain, returning the card just above the break. For the chain to hold, the lower card
	 * must followsRank the upper one and differ in colour. If it holds all the way, the given card
	 * itself is returned. Example: with indexes 0 to 4 and the card at 1, a break between 2 and 3
	 * returns the card at 3.
	 */
	@Override
	public final Card findMoveStart(Card card) {
		Slot slot = card.getSlot();
		int i = slot.size() - 1;
		for (; i > card.getIndex(); --i) {
			if (i == 0 || !slot.getCard(i - 1).followsRank(slot.getCard(i)) || !slot.getCard(i - 1).isOppositeColor(slot.getCard(i))) {
				card = slot.getCard(i);
				break;
			}
		}
		return card;
	}

	private void placeCard(Card card, Slot slot) {
		boolean foundationSlot = false;
		for (Slot foundation : foundations) {
			if (foundation == slot) {
				foundationSlot = true;
			}
		}
		// Foundation targets get the foundation animation; any other slot, pile or cell, is
		// animated as a pile move.
		if (foundationSlot) {
			view.animateToFoundation(card, slot);
		} else if (card.isLast()) {
			view.animateToPile(card, slot);
		} else {
			view.animateToPile(card, slot);
		}
	}

	@Override
	public final void moveCard(Card card, Slot slot) {
		if (canMoveTo(card, slot)) {
			placeCard(card, slot);
			checkEnd();
		}
	}

	/**
	 * True when each card from this one to the end of its slot differs in colour from, and
	 * followsRank, the next; a last card qualifies at once.
	 */
	private static boolean reachesBottom(Card card) {
		Card next = card.getNext();
		while (next != null && card.isOppositeColor(next) && card.followsRank(next)) {
			card = next;
			next = card.getNext();
		}
		if (next == null) {
			return true;
		} else {
			return false;
		}
	}

	final int countEmptyCells() {
		int count = 0;
		for (Slot cell : cells) {
			if (cell.isEmpty()) {
				++count;
			}
		}
		return count;
	}

	/**
	 * Foundation rule: an empty slot takes only an ace; otherwise the card must share the top
	 * card's suit and followsRank it.
	 */
	static boolean canStackOn(Card card, Slot slot) {
		if (slot.isEmpty()) {
			if (card.getRank() == Rank.ACE) {
				return true;
			}
		} else {
			Card topCard = slot.getTopCard();
			if (topCard.hasSameSuit(card) && card.followsRank(topCard)) {
				return true;
			}
		}
		return false;
	}

	private static boolean canMoveToFoundation(final Card card, Slot slot) {

		// Only the last card of its slot may go to a foundation.
		return card.isLast() ? canStackOn(card, slot) : false;
	}

	@Override
	public final boolean canMoveTo(final Card card, Slot slot) {
		for (Slot pile : piles) {
			if (pile == slot) {
				if (reachesBottom(card)) {
					// Number of cards from the chosen one to the top of its slot, which is the run
					// that would move together.
					final int cardsToSelection = card.getSlot().size() - card.getIndex();
					int countEmptyPiles = 0;
					for (Slot slot2 : piles) {
						if (slot2.isEmpty()) {
							if (slot2 != pile) {
								++countEmptyPiles;
							}
						}
					}
					// Capacity grows with free space: 2 empty cells and 1 other empty pile allow
					// (2 + 1) * (1 + 1) = 6 cards; with none free, only 1.
					if (cardsToSelection <= (countEmptyCells() + 1) * (1 + countEmptyPiles)) {
						Card topCard = pile.getTopCard();
						if (topCard != null) {
							// On a non-empty target the colours must differ, the pile top must
							// followsRank the moving card, and neither card may be an ace.
							return topCard.isOppositeColor(card) && topCard.followsRank(card) && !card.isAce() && !topCard.isAce();
						} else {
							return true;
						}
					}
				}
				break;
			}
		}
		if (card.isLast()) {
			for (Slot foundation : foundations) {
				if (foundation == slot) {
					return canMoveToFoundation(card, foundation);
				}
			}
			for (Slot cell : cells) {
				if (cell == slot) {
					return cell.isEmpty();
				}
			}
		}
		return false;
	}

	/**
	 * Tries the foundations first, taking the first one in order that accepts the card. Cells are
	 * used only when autoCells is set, taking the first empty one. Each successful move runs the
	 * end check and returns true.
	 */
	@Override
	public final boolean tryAutoMove(Card card, boolean autoCells) {
		if (card.isLast()) {
			for (Slot foundation : foundations) {
				if (canMoveToFoundation(card, foundation)) {
					view.animateToFoundation(card, foundation);
					checkEnd();
					return true;
				}
			}
		}
		if (autoCells && card.isLast()) {
			for (Slot cell : cells) {
				if (cell.isEmpty()) {
					view.animateToPile(card, cell);
					checkEnd();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True only when every non-empty pile is one unbroken chain from its first card and every
	 * foundation already holds a card; cells are not checked.
	 */
	private boolean canAutoComplete() {
		for (Slot pile : piles) {
			if (pile.isEmpty()) {
				// An empty pile counts as ordered.

			} else {
				Card card = pile.getCard(0);
				if (!reachesBottom(card)) {
					return false;
				}
			}
		}
		for (Slot foundation : foundations) {
			if (foundation.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sends the slot's top card to the foundation of the same suit when it has the given rank. It
	 * reads each foundation's top card, so every foundation must be non-empty, which
	 * canAutoComplete and the ace pass in autoComplete provide.
	 */
	private void moveRankToFoundation(Slot slot, Rank rank) {
		if (!slot.isEmpty()) {
			Card card = slot.getTopCard();
			if (card.getRank() == rank) {
				for (final Slot foundation : foundations) {
					assert (card.isFaceUp());
					if (card.getSuit() == foundation.getTopCard().getSuit()) {
						placeCard(card, foundation);
						break;
					}
				}
			}
		}
	}

	@Override
	public final void autoComplete() {
		board.beginBatch();
		assert (canAutoComplete());
		// The first pass places any aces that are pile tops onto empty foundations, one foundation
		// each.
		for (Slot pile : piles) {
			Card topCard = pile.getTopCard();
			assert (topCard == null || topCard.isFaceUp());
			if (topCard != null && topCard.isAce()) {
				for (Slot foundation : foundations) {
					if (foundation.isEmpty()) {
						placeCard(topCard, foundation);
						break;
					}
				}
			}
		}
		// Ranks are then swept in TWO_TO_ACE order, and for each rank every pile or cell whose top
		// card has that rank is sent to its suit's foundation.
		for (Rank rank : Card.getRanks(RankOrder.TWO_TO_ACE)) {
			for (Slot pile : piles) {
				moveRankToFoundation(pile, rank);
			}
			for (Slot cell : cells) {
				moveRankToFoundation(cell, rank);
			}
		}
		board.endBatch();
		checkEnd();
	}

	/**
	 * Won once every pile and cell is empty; foundations are not inspected.
	 */
	@Override
	public final boolean isWon() {
		for (Slot pile : piles) {
			if (!pile.isEmpty()) {
				return false;
			}
		}
		for (Slot cell : cells) {
			if (!cell.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	private void checkEnd() {
		if (isWon()) {
			view.showWin();
		} else if (canAutoComplete() && board.getValue("auto_dismissed", null) == null) {
			view.offerAutoComplete();
			board.setValue("auto_dismissed", true);
		}
	}

	@Override
	public final CardMove findHint() {
		return (new MoveFinder(this)).findMove();
	}

	@Override
	public final void setDifficulty(int value) {
		difficulty = value;
	}
}
