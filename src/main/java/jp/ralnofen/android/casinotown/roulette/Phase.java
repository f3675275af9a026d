/*
 * Lists five states, declared in the order IDLE, ENTER, WAIT, EXIT, END, which is also their
 * ordinal order.
 */
package jp.ralnofen.android.casinotown.roulette;

enum Phase {
	IDLE, 
	ENTER, 
	WAIT, 
	EXIT, 
	END
}
