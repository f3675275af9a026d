package jp.ralnofen.android.casinotown.roulette;

/** Root state machine for game flow. */
public enum GameState {
    /** Root state. */
    ROOT, 
    /** Root state. */
    INIT, 
    /** Root state. */
    GET_BET, 
    /** Root state. */
    BETTIME_BEGIN, 
    /** Root state. */
    BETTIME, 
    /** Root state. */
    NOMORBETS, 
    /** Root state. */
    FADE_ENTER, 
    /** Root state. */
    ROULETTE, 
    /** Root state. */
    RESULT_EFFECT, 
    /** Root state. */
    FADE_EXIT, 
    /** Root state. */
    GAMEOVER, 
    /** Root state. */
    CONTINUE, 
    /** Root state. */
    INVALID;

}
