package com.britevo.solitairechampion.gamestrategies;

import com.britevo.solitairechampion.gameengine.CardMove;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.model.Slot;

/**
 * Finds a hint move on a Freecell board, trying a fixed list of move kinds in
 * order of priority.
 */
final class MoveFinder {
	final FreeCellGame board;

	MoveFinder(FreeCellGame board) {
		this.board = board;
	}

	/**
	 * Using a simple priority-based approach, find a move to suggest.
	 * 
	 * @return the move, or null if no move was found
	 */

	public final CardMove findMove() {
		// The first priority that finds a move returns it; later ones are not tried.
		CardMove candidate;
		// priority 1: get to Foundation
		{
			candidate = null;
			// Simple: peek at top of each column...
			for (var maybePile : board.piles) {
				var c = maybePile.getTopCard();
				if (c == null) {
					continue;
				}
				// ... and take the first one that can go to a foundation.
				Slot fnd = findFoundationSlot(c);
				if (fnd != null) {
					candidate = new CardMove(c, fnd);
					break;
				}
			}
			if (candidate != null) {
				return candidate;
			}
		}
		// priority 2: move the top card to another column so that the card below
		// it can go to a foundation
		{
			candidate = null;
			pair_search: for (var column : board.piles) {
				if (column.size() < 2) {
					continue;
				}
				var head = column.getTopCard();
				for (var space : board.piles) {
					if (board.canMoveTo(head, space)) {
						var card = column.getCard(column.size() - 2);
						var fnd = findFoundationSlot(card);
						if (fnd != null) {
							// Two-step hint: the top card to the other pile, then the uncovered
							// card to its foundation.
							candidate = new CardMove(head, space, card, fnd);
							break pair_search;
						}
					}
				}
			}
			if (candidate != null) {
				return candidate;
			}
		}
		// priority 3: simple column-to-column move
		{
			candidate = null;
			stack_search: for (var column : board.piles) {
				var head = column.getTopCard();
				if (head == null) {
					continue;
				}
				for (var space : board.piles) {
					if (!board.canMoveTo(head, space)) {
						continue;
					}
					// Don't break up a sequence that is already built.
					if (column.size() >= 2) {
						var behind = column.getCard(column.size() - 2);
						if (behind.isOppositeColor(head) && behind.followsRank(head)) {
							continue;
						}
					}
					candidate = new CardMove(head, space);
					break stack_search;
				}
			}
			if (candidate != null) {
				return candidate;
			}
		}
		// priority 4: move a card from a cell back to a column
		{
			candidate = null;
			for (var maybePile : board.cells) {
				var c = maybePile.getTopCard();
				if (c == null) {
					continue;
				}
				for (var space : board.piles) {
					if (board.canMoveTo(c, space)) {
						candidate = new CardMove(c, space);
						break;
					}
				}
				if (candidate != null) {
					return candidate;
				}
			}
		}
		// priority 5: park the top card in a cell so that a card deeper in the
		// column can go to a foundation (with more cards above that one, the
		// hint is only the first of them to park)
		{
			candidate = null;
			// needed counts the cards above the target, 1 to 4, and needs that many empty cells:
			// in a five-card pile with needed 2, the target is at index 2.
			for (int needed = 1; needed < 5; needed++) {
				reserved_move: {
					if (board.countEmptyCells() < needed) {
						break reserved_move;
					}
					for (var maybePile : board.piles) {
						if (maybePile.size() < needed + 1) {
							continue;
						}
						var head = maybePile.getTopCard();
						for (var space : board.cells) {
							if (board.canMoveTo(head, space)) {
								var c = maybePile.getCard(maybePile.size() - 1 - needed);
								var fnd = findFoundationSlot(c);
								if (fnd != null) {
									// Only with one card to park is the whole two-step move known;
									// otherwise the hint is just the first park.
									candidate = needed == 1 ? new CardMove(head, space, c, fnd) : new CardMove(head, space);
									break reserved_move;
								}
							}
						}
					}
				}
				if (candidate != null) {
					return candidate;
				}
			}
		}
		// priority 6: if any column card can go to a cell, return an empty move
		candidate = null;
		// An empty move, not null, tells the caller a card could go to a cell even though no
		// target is given.
		for (var maybePile : board.piles) {
			var c = maybePile.getTopCard();
			if (c == null) {
				continue;
			}
			for (var space : board.cells) {
				if (board.canMoveTo(c, space)) {
					candidate = new CardMove(c, space);
					break;
				}
			}
			if (candidate != null) {
				return new CardMove();
			}
		}
		return null;
	}

	/**
	 * First foundation in board order that accepts the card; null if none.
	 */
	private Slot findFoundationSlot(Card card) {
		for (var s : board.foundations) {
			if (FreeCellGame.canStackOn(card, s)) {
				return s;
			}
		}
		return null;
	}
}
