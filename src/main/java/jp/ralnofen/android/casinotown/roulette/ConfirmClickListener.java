package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

/**
 * Forwards 100 chip button clicks to the phase's selectBet100.
 */
final class ConfirmClickListener implements View.OnClickListener {

    private BetButtonsPhase screen = null;

    ConfirmClickListener(BetButtonsPhase parent) {
        screen = parent;
    }

    @Override
    public final void onClick(View v) {
        screen.selectBet100();
    }
}
