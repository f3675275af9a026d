/*
 * Forwards every click on the view it listens to into BetButtonsPhase.startSpin on its owner.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

	private BetButtonsPhase owner;

	ActionClickListener(BetButtonsPhase owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.startSpin();
	}

}
