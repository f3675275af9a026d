/*
 * Holds static tables for the roulette board and looks up a number's color by scanning the red and
 * black lists in turn.
 */
package jp.ralnofen.android.casinotown.roulette;

public final class RouletteNumbers {

	public static final int[] ROW_Y = new int[] {
		166, 
		120, 
		74
	};
	public static final int[] COLUMN_Y = new int[] {
		166, 
		120, 
		75
	};
	public static final int[] RED_NUMBERS = new int[] {
		1, 
		3, 
		5, 
		7, 
		9, 
		12, 
		14, 
		16, 
		18, 
		19, 
		21, 
		23, 
		25, 
		27, 
		30, 
		32, 
		34, 
		36
	};
	public static final int[] BLACK_NUMBERS = new int[] {
		2, 
		4, 
		6, 
		8, 
		10, 
		11, 
		13, 
		15, 
		17, 
		20, 
		22, 
		24, 
		26, 
		28, 
		29, 
		31, 
		33, 
		35
	};
	public static final int[] DOZEN_TYPES = new int[] {
		6, 
		7, 
		8
	};
	public static final int[] COLUMN_TYPES = new int[] {
		15, 
		16, 
		17
	};
	/**
	 * The values in DOZEN_TYPES (6, 7, 8) and COLUMN_TYPES (15, 16, 17) are exactly the indexes
	 * here that hold 3.
	 */
	public static final int[] PAYOUTS = new int[] {
		36, 
		18, 
		12, 
		9, 
		7, 
		6, 
		3, 
		3, 
		3, 
		2, 
		2, 
		2, 
		2, 
		2, 
		2, 
		3, 
		3, 
		3
	};
	public static final int[] ZERO_SIZES = new int[] {
		128, 
		256
	};
	public static final int[] NUMBER_SIZES = new int[] {
		64, 
		64
	};
	public static final int[] DOZEN_SIZES = new int[] {
		256, 
		64
	};
	public static final int[] LINE_SIZES = new int[] {
		128, 
		64
	};
	public static final int[] TABLE_SIZES = new int[] {
		800, 
		400
	};
	
	private static int[] SIX_LINE_SIZES = new int[] {
		128, 
		256
	};
	
	private static int[] SPLIT_SIZES = new int[] {
		32, 
		32
	};
	
	public static final int[] STREET_SIZES = new int[] {
		164, 
		43
	};
	
	public static final int[] SPLIT_NUMBERS = new int[] {
		90, 
		40
	};

	/**
	 * True only for numbers listed in RED_NUMBERS. 0 is in neither table, so isRed and isBlack are
	 * both false for it.
	 */
	public static boolean isRed(int number) {
		return contains(number, RED_NUMBERS);
	}

	/**
	 * Linear scan that returns on the first match. An empty array gives false.
	 */
	private static boolean contains(int number, int[] numbers) {
		for(int i : numbers) {
			if( i == number ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only for numbers listed in BLACK_NUMBERS.
	 */
	public static boolean isBlack(int number) {
		return contains(number, BLACK_NUMBERS);
	}
	
}
