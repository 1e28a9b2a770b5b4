/*
 * Orders score maps by their score parsed as an integer, highest first. A missing score counts as
 * -1, which puts it below any non-negative score, and a non-numeric score throws
 * NumberFormatException.
 */
package com.britevo.solitairechampion.gameengine;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders score entries from the highest score to the lowest.
 */
final class ScoreComparator implements Comparator<HashMap<String, String>> {
    @Override
    public int compare(final HashMap<String, String> map1,
                       final HashMap<String, String> map2) {
        final String score1 = map1.get("score");
        final String score2 = map2.get("score");
        final int v1 = score1 != null ? Integer.parseInt(score1) : -1;
        final int v2 = score2 != null ? Integer.parseInt(score2) : -1;
        return (v1 < v2) ? 1 : ((v1 > v2) ? -1 : 0);
    }
}
