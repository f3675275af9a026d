package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

/**
 * Forwards 1 chip button clicks to the phase's selectBet1.
 */
final class ResultClickListener implements View.OnClickListener {

    private BetButtonsPhase screen = null;

    ResultClickListener(BetButtonsPhase parent) {
        screen = parent;
    }

    @Override
    public final void onClick(View v) {
        screen.selectBet1();
    }
}
