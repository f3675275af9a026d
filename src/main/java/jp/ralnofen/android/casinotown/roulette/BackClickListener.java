package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

/**
 * Forwards 500 chip button clicks to the phase's selectBet500.
 */
final class BackClickListener implements View.OnClickListener {

    private BetButtonsPhase screen = null;

    BackClickListener(BetButtonsPhase parent) {
        screen = parent;
    }

    @Override
    public final void onClick(View v) {
        screen.selectBet500();
    }
}
