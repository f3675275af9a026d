package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

/**
 * Forwards settings button clicks to the phase's onSettingsClick.
 */
final class SettingsClickListener implements View.OnClickListener {

    private BetButtonsPhase screen = null;

    SettingsClickListener(BetButtonsPhase parent) {
        screen = parent;
    }

    @Override
    public final void onClick(View v) {
        screen.onSettingsClick();
    }
}
