package jp.ralnofen.android.casinotown.roulette;

/** Types of sound effects. */
public enum RouletteEvent {
    /** SE ID. */
    BALL_IN, 
    /** SE ID. */
    BALL_ROTATE, 
    /** SE ID. */
    BALL_BOUND, 
    /** SE ID. */
    BALL_GALL, 
    /** SE ID. */
    RESULT_IN, 
    /** SE ID. */
    WIN, 
    /** SE ID. */
    LOSE, 
    /** SE ID. */
    BET_ON, 
    /** SE ID. */
    BET_DECIDE, 
    /** SE ID. */
    BET_CANCEL, 
    /** SE ID. */
    BELL, 
    /** SE ID. */
    BET_CLICK,
}
