package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** Display main screen at the load completion. */
final class WidgetShowHandler implements Handler.Callback {

	/** Game specific screen object this listener owns. */
	private RouletteScreen owner;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            Screen object.
	 */
	WidgetShowHandler(final RouletteScreen owner) {
		this.owner = owner;
	}

	/** Updates root view. */
	@Override
	public boolean handleMessage(Message msg) {
		// This reveals the root widget layout. Returning false lets the Handler's default handling
		// also run.
		owner.getView().findViewById(R.id.roulette_layout_widget_root)
				.setVisibility(View.VISIBLE);
		return false;
	}

}
