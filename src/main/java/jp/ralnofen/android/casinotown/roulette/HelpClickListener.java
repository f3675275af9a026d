package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

/**
 * Forwards clear button clicks to the phase's clearBets.
 */
final class HelpClickListener implements View.OnClickListener {

    private BetButtonsPhase screen = null;

    HelpClickListener(BetButtonsPhase parent) {
        screen = parent;
    }

    @Override
    public final void onClick(View v) {
        screen.clearBets();
    }
}
