package jp.ralnofen.android.casinotown.roulette;

import jp.ralnofen.android.casinotown.engine.SpriteLayer;
import jp.ralnofen.android.casinotown.engine.SpriteLayerListener;

/** Sprite initializer. */
final class ScreenLoadListener implements SpriteLayerListener {

    /** Game specific screen object this listener owns. */
    private BaseScreen screen;

    /**
     * Constructor.
     * 
     * @param owner
     *            Screen object.
     */
    ScreenLoadListener(final BaseScreen owner) {

        this.screen = owner;
    }

    /**
     * @{inheritDoc
     */
    @Override
    public void onLayerReady(final SpriteLayer layer) {

        // This forwards the layer only when it reports ready, so sprites are never created before
        // the layer exists.
        screen.initSprites(layer);
    }

}
