/*
 * Star cutoffs are compared against a percentage; the pass value is compared against the raw
 * score.
 */
package com.dortetia.baby.beach.targets;

public final class ScoreThresholds {
    public static final Integer SCORE_STAR_3 = 72;
    public static final Integer SCORE_STAR_2 = 69;
    public static final Integer SCORE_STAR_1 = 51;

    public static final Integer SCORE_LEVEL_PASS = 60;
}
