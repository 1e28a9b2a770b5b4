/*
 * Holds four point goals per game code and reports the lowest goal a score has not yet passed. The
 * constructor fills label and point arrays that share an index, for three known codes; any other
 * code leaves every slot null, so nextGoal then returns an empty string. A null code throws
 * NullPointerException at the first equals call. nextGoal keeps its loop counter, match and
 * threshold in fields and resets them at the start of each call.
 */
package com.britevo.solitairechampion.gameengine;

/**
 * Point goals for each game variant.
 */
public final class AchievementGoals {
    private String[] goalLabels;
    private int[] goalPoints;
    private int count = 0;
    private String label = null;
    private int threshold = Integer.MAX_VALUE;

    private AchievementGoals() {
    }

    /**
     * Each code's goals are listed in rising order, and nextGoal relies on that to return the
     * lowest goal above the score.
     */
    private AchievementGoals(final String gameCode) {
        goalLabels = new String[4];
        goalPoints = new int[4];

        if (gameCode.equals("klondikehd")) {
            goalLabels[0] = "earn_500_points";
            goalLabels[1] = "earn_1,000_points";
            goalLabels[2] = "earn_1,500_points";
            goalLabels[3] = "earn_4,000_points";
            goalPoints[0] = 500;
            goalPoints[1] = 1000;
            goalPoints[2] = 1500;
            goalPoints[3] = 4000;
        } else if (gameCode.equals("yukonhd")) {
            goalLabels[0] = "earn_500_points";
            goalLabels[1] = "earn_1,000_points";
            goalLabels[2] = "earn_1,500_points";
            goalLabels[3] = "earn_2,500_points";
            goalPoints[0] = 500;
            goalPoints[1] = 1000;
            goalPoints[2] = 1500;
            goalPoints[3] = 2500;
        } else if (gameCode.equals("freecellhd")) {
            goalLabels[0] = "earn_200_points";
            goalLabels[1] = "earn_400_points";
            goalLabels[2] = "earn_600_points";
            goalLabels[3] = "earn_2,000_points";
            goalPoints[0] = 200;
            goalPoints[1] = 400;
            goalPoints[2] = 600;
            goalPoints[3] = 2000;
        }
    }

    public static AchievementGoals create(final String gameCode) {
        return new AchievementGoals(gameCode);
    }

    /**
     * @param score the points earned so far
     * @return the first goal above the score, as text ("earn 400 points"), or "" if none is left
     */
    public String nextGoal(final int score) {
        label = null;
        threshold = Integer.MAX_VALUE;
        // The loop stops at the first match because label is then non-null; e.g. klondikehd with
        // score 1000 skips 500 and 1000 (not strictly above) and returns "earn 1,500 points".
        for (count = 0; count < goalPoints.length && label == null; count++) {
            if (goalLabels[count] != null && goalPoints[count] > score) {
                label = goalLabels[count].replace('_', ' ');
                threshold = goalPoints[count];
            }
        }
        // A score at or above the top goal, or an unknown code, gives an empty string.
        return label == null ? "" : label;
    }
}
