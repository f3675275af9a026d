package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

/**
 * Forwards menu button clicks to the phase's onMenuClick.
 */
final class MenuClickListener implements View.OnClickListener {

    private BetButtonsPhase screen = null;

    MenuClickListener(BetButtonsPhase parent) {
        screen = parent;
    }

    @Override
    public final void onClick(View v) {
        screen.onMenuClick();
    }
}
