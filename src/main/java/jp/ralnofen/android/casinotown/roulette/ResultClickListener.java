package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

/**
 * Forwards result button clicks to the phase's onResultClick.
 */
final class ResultClickListener implements View.OnClickListener {

    private BetButtonsPhase screen = null;

    ResultClickListener(BetButtonsPhase parent) {
        screen = parent;
    }

    @Override
    public final void onClick(View v) {
        screen.onResultClick();
    }
}
