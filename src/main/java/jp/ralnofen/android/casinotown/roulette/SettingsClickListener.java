package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

/**
 * Forwards 25 chip button clicks to the phase's selectBet25.
 */
final class SettingsClickListener implements View.OnClickListener {

    private BetButtonsPhase screen = null;

    SettingsClickListener(BetButtonsPhase parent) {
        screen = parent;
    }

    @Override
    public final void onClick(View v) {
        screen.selectBet25();
    }
}
