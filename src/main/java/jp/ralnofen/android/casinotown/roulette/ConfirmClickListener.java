package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

/**
 * Forwards confirm button clicks to the phase's onConfirmClick.
 */
final class ConfirmClickListener implements View.OnClickListener {

    private BetButtonsPhase screen = null;

    ConfirmClickListener(BetButtonsPhase parent) {
        screen = parent;
    }

    @Override
    public final void onClick(View v) {
        screen.onConfirmClick();
    }
}
