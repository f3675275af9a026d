package jp.ralnofen.android.casinotown.engine;

/** Step listener of a sprite layer; its implementers define no members. */
public interface StepListener {
}
