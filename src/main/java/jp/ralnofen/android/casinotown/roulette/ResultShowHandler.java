/*
 * Handler callback that shows the color badge chosen in RouletteStage.reset, plus the digit views
 * for the result: the centered view for numbers below 10, otherwise the tens and ones views.
 * RouletteStage.reset fills the digit images using the same below-10 split, so the two checks must
 * agree.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ResultShowHandler implements Handler.Callback {

	private RouletteStage owner;

	ResultShowHandler(RouletteStage owner) {
		this.owner = owner;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		owner.resultView.setVisibility(View.VISIBLE);
		if( owner.owner.getResultIndex() < 10 ) {
			owner.screen.getView().findViewById(R.id.roulette_result_number_center).setVisibility(View.VISIBLE);
		} else {
			owner.screen.getView().findViewById(R.id.roulette_result_num01).setVisibility(View.VISIBLE);
			owner.screen.getView().findViewById(R.id.roulette_result_num10).setVisibility(View.VISIBLE);
		}
		return false;
	}

}
