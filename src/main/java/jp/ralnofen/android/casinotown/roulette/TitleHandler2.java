/*
 * On any message, switches the owner activity to the title layout; returning false lets the
 * Handler's own handleMessage run too.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.os.Message;

final class TitleHandler2 implements Handler.Callback {
	private RootActivity owner;

	TitleHandler2(final RootActivity owner) {
		this.owner = owner;
	}

	@Override
	public final boolean handleMessage(final Message msg) {
		this.owner.changeLayout(R.layout.title);
		return false;
	}
}
