/*
 * A data-only record; ai returns lists of these, and main replays them one by one through _play.
 */
package ir.prisalix.backgammon;

/**
 * Holds the type _move: one move of a sequence, from column Col_i to column Col_j by die iDice, and
 * whether it hits.
 */
public class game {
public static class _move {
public int Col_i;
public int Col_j;
public int iDice;
public boolean Hit;
}
}
