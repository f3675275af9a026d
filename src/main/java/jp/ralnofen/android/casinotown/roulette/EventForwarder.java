package jp.ralnofen.android.casinotown.roulette;

import jp.ralnofen.android.casinotown.common.SpriteLayer;
import jp.ralnofen.android.casinotown.common.SpriteLayerListener;

/**
 * Hands each sprite layer event to the screen's onRendererReady, passing the same layer.
 */
final class EventForwarder implements SpriteLayerListener {
	private BaseScreen target;

	EventForwarder(final BaseScreen target) {
		this.target = target;
	}

	@Override
	public final void onEvent(final SpriteLayer layer) {
		this.target.onRendererReady(layer);
	}
}
