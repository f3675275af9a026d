package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

/**
 * Forwards back button clicks to the phase's onBackClick.
 */
final class BackClickListener implements View.OnClickListener {

    private BetButtonsPhase screen = null;

    BackClickListener(BetButtonsPhase parent) {
        screen = parent;
    }

    @Override
    public final void onClick(View v) {
        screen.onBackClick();
    }
}
