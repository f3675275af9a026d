/*
 * Handler callback that hides the result badge and all three digit views together, covering both
 * the one-digit and two-digit layouts. It reads resultView when the message runs, so
 * RouletteStage.reset must have set it before the first message.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ResultHideHandler implements Handler.Callback {

	private RouletteStage owner;

	ResultHideHandler(RouletteStage owner) {
		this.owner = owner;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		owner.resultView.setVisibility(View.INVISIBLE);
		owner.screen.getView().findViewById(R.id.roulette_result_num01).setVisibility(View.INVISIBLE);
		owner.screen.getView().findViewById(R.id.roulette_result_num10).setVisibility(View.INVISIBLE);
		owner.screen.getView().findViewById(R.id.roulette_result_number_center).setVisibility(View.INVISIBLE);
		return false;
	}

}
