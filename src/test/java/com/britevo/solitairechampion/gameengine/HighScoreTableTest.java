/*
 * Checks HighScoreTable and ScoreBoard by rendering their entry maps as "rank:name=score" text.
 * The tests cover score order, ties, the fifteen-entry cap and the qualifying threshold, lookups
 * by id, country code expansion, and round trips through each class's serialized form.
 */
package com.britevo.solitairechampion.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class HighScoreTableTest {

	/**
	 * Reads the rank, name and score keys of each entry map; trim() drops the trailing space.
	 */
	private static String scores(List<? extends Map<String, ?>> entries) {
		StringBuilder text = new StringBuilder();
		for (Map<String, ?> entry : entries) {
			text.append(entry.get("rank")).append(':').append(entry.get("name")).append('=')
					.append(entry.get("score")).append(' ');
		}
		return text.toString().trim();
	}

	@Test
	public void keepsScoresInOrderWithTheirPlayers() {
		HighScoreTable table = new HighScoreTable();
		table.addScore("", "Jack", "us", 500);
		table.addScore("me", "Ann", "gb", 900);
		table.addScore("", "Jill", "ca", 700);
		table.addScore("me", "Bob", "ie", 500);

		// The two scores of 500 keep the order they were added in: the earlier one ranks 3, the
		// later one 4.
		assertEquals("1:Ann=900 2:Jill=700 3:Jack=500 4:Bob=500", scores(table.getEntries()));
		assertEquals("GBR", table.getEntries().get(0).get("country_desc"));
		assertEquals("CAN", table.getEntries().get(1).get("country_desc"));
		assertEquals("me", table.getId(0));
		assertEquals(900, table.getBestScore("Ann"));
		assertTrue(table.isHighestScore(900));
		assertFalse(table.isHighestScore(899));
		assertFalse(table.isBestForId("me", 800));
		assertTrue(table.isBestForId("me", 901));

		HighScoreTable stored = new HighScoreTable();
		stored.deserialize(table.serialize());
		assertEquals(scores(table.getEntries()), scores(stored.getEntries()));
	}

	@Test
	public void holdsFifteenEntriesAndQualifiesOnlyScoresAboveTheLowest() {
		HighScoreTable table = new HighScoreTable();
		// Fourteen scores from 100 to 1400, then 50, fill all fifteen places; 40 is then dropped
		// and 50 stays last at index 14.
		for (int n = 1; n <= 14; n++) {
			table.addScore("", "P" + n, "us", n * 100);
		}
		assertTrue(table.qualifies(1));
		table.addScore("", "P0", "us", 50);
		assertEquals(15, table.size());

		assertFalse(table.qualifies(50));
		assertTrue(table.qualifies(51));
		table.addScore("", "Low", "us", 40);
		assertEquals(15, table.size());
		assertEquals("P0", table.getName(14));

		// 750 ranks 8th, below the seven scores from 1400 down to 800, and pushes 50 out. That
		// leaves 100 last, so 100 no longer qualifies.
		table.addScore("me", "New", "us", 750);
		assertEquals(15, table.size());
		assertEquals("8:New=750", scores(table.getEntries().subList(7, 8)));
		assertEquals("P1", table.getName(14));
		assertFalse(table.qualifies(100));
	}

	@Test
	public void scoreBoardReadsStoredListsInScoreOrder() {
		ScoreBoard server = new ScoreBoard();
		// The malformed line is skipped and entries are ranked by score rather than by line order;
		// the unknown country code gets no description.
		String stored = "Ann\t1\tgb\t300\nbroken line\nBob\t2\tus\t1200\nCid\t3\tzz\t45\n";

		assertEquals("1:Bob=1200 2:Ann=300 3:Cid=45", scores(server.parseScores(stored)));
		assertEquals("USA", server.getEntries().get(0).get("country_desc"));
		assertEquals(null, server.getEntries().get(2).get("country_desc"));

		ScoreBoard cached = new ScoreBoard();
		assertEquals("1:Bob=1200 2:Ann=300 3:Cid=45", scores(cached.parseScores(server.serializeText())));
	}
}
