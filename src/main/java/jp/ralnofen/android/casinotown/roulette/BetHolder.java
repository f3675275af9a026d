package jp.ralnofen.android.casinotown.roulette;

import java.util.ArrayList;
import jp.ralnofen.android.casinotown.engine.Sprite;

/** Holds bet information. */
final class BetHolder {

	/** Chip sprite on the board. */
    public Sprite chip;

    /** Bet type, an index into RouletteNumbers.PAYOUTS. */
    public int type;
    
    /** Chips bet. */
    public int amount;
    
    /** Numbers the bet covers. */
    public ArrayList<Integer> numbers;

    /** Input board. */
    private RouletteBoard board;

    /**
     * Ctor.
     * 
     * @param board
     *            Input board.
     */
    BetHolder(final RouletteBoard board) {

        this.board = board;
        chip = null;
        type = 0;
        amount = 0;
		// The list starts empty with room for 18 entries before it grows. Type and amount start at
		// zero to match.
		numbers = new ArrayList<>(18);
    }
}
