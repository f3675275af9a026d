package jp.ralnofen.android.casinotown.engine;

/** Told when a sprite layer's surface exists, so sprites can be made on it. */
public interface SpriteLayerListener {

    void onLayerReady(SpriteLayer layer);
}
