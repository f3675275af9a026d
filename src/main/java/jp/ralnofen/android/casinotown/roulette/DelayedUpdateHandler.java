package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.os.Message;

/** Resets the current state from the handler. */
final class DelayedUpdateHandler implements Handler.Callback {

	/** Game specific screen object this listener owns. */
	private RouletteScreen owner;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            Screen object.
	 */
	DelayedUpdateHandler(final RouletteScreen owner) {
		this.owner = owner;
	}

	/** Resets the current state. */
	@Override
	public boolean handleMessage(Message msg) {
		// With no current state there is nothing to reset. Returning false lets the Handler's own
		// handleMessage run as well.
		if (owner.currentState != null) {
			owner.currentState.reset();
			owner.onStateReset();
		}
		return false;
	}

}
