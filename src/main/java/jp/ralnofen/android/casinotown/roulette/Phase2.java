/*
 * Three phase values, whose ordinals follow declaration order.
 */
package jp.ralnofen.android.casinotown.roulette;

enum Phase2 {
	ROULETTE, RESULT, END
}
