package jp.ralnofen.android.casinotown.roulette;

/** Phase ID for screen faders. */
enum EffectPhase {
    /** State type ID */
    BET_EFFECT,
    /** State type ID */
    RESULT_EFFECT,
    /** State type ID */
    END,
}
