/*
 * Handler callback that hides the win, lose and draw banners together on each message. This clears
 * whichever one was shown without tracking which one it was.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HideAllResultsHandler implements Handler.Callback {

	private BetEffectStage owner;

	HideAllResultsHandler(BetEffectStage owner) {
		this.owner = owner;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		owner.winView.setVisibility(View.INVISIBLE);
		owner.loseView.setVisibility(View.INVISIBLE);
		owner.drawView.setVisibility(View.INVISIBLE);
		return false;
	}

}
