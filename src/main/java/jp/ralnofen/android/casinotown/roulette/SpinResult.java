/*
 * Holds each step of one spin draw made in RouletteStage.reset: the roll, its doubled and shifted
 * indexes, and the resulting pocket number.
 */
package jp.ralnofen.android.casinotown.roulette;

final class SpinResult {
	final RouletteStage owner;
	public int rollIndex;
	public int doubledIndex;
	public int shiftedIndex;
	public int number;
	
	public SpinResult( RouletteStage owner ) {
    	this.owner = owner;
    	
    	rollIndex = 0;
    	doubledIndex = 0;
    	shiftedIndex = 0;
    	number = 0;
	}
}
