package jp.ralnofen.android.casinotown.engine;

/** Render listener of a sprite layer; its implementers define no members. */
public interface RenderListener {
}
