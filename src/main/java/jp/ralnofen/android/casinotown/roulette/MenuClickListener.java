package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

/**
 * Forwards 5 chip button clicks to the phase's selectBet5.
 */
final class MenuClickListener implements View.OnClickListener {

    private BetButtonsPhase screen = null;

    MenuClickListener(BetButtonsPhase parent) {
        screen = parent;
    }

    @Override
    public final void onClick(View v) {
        screen.selectBet5();
    }
}
