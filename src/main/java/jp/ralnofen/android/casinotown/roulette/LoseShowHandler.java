/*
 * Handler callback that makes the lose banner visible on each message. Returning false lets the
 * Handler's own handleMessage run as well.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LoseShowHandler implements Handler.Callback {

	private BetEffectStage owner;

	LoseShowHandler(BetEffectStage owner) {
		this.owner = owner;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		owner.loseView.setVisibility(View.VISIBLE);
		return false;
	}

}
