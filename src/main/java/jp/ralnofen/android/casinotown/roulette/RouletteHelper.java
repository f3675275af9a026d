/*
 * Declares an empty final helper class with no members.
 */
package jp.ralnofen.android.casinotown.roulette;

public final class RouletteHelper {
}
