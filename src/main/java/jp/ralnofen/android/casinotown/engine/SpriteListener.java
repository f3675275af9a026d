package jp.ralnofen.android.casinotown.engine;

/** Told after each frame of a sprite layer, while it is set. */
public interface SpriteListener {

    void onEvent(SpriteLayer layer);
}
