/*
 * Passes each sprite-layer event on to the target screen's onRendererReady, handing over the same
 * layer.
 */
package jp.ralnofen.android.casinotown.roulette;

import jp.ralnofen.android.casinotown.engine.SpriteLayer;
import jp.ralnofen.android.casinotown.engine.SpriteListener;

final class EventForwarder implements SpriteListener {
	private BaseScreen target;

	EventForwarder(final BaseScreen target) {
		this.target = target;
	}

	@Override
	public final void onEvent(final SpriteLayer layer) {
		this.target.onRendererReady(layer);
	}
}
