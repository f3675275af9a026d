package jp.ralnofen.android.casinotown.roulette;

import java.util.ArrayList;
import jp.ralnofen.android.casinotown.engine.Sprite;

/** Holds bet information. */
final class BetHolder {

	/** View to show chip value. */
    public Sprite result;

    /** Currently selected chip index. */
    public int index;
    
    /** Number of chip views. */
    public int count;
    
    /** Chip view stack. */
    public ArrayList history;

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
        result = null;
        index = 0;
        count = 0;
		// The list starts empty with room for 18 entries before it grows. Index and count start at
		// zero to match.
		history = new ArrayList(18);
    }
}
