package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

/** Exit game at click 'no' button. */
final class ExitClickListener implements View.OnClickListener {

    /** Game title screen. */
    private TitleScreen owner;

    /**
     * Ctor.
     * 
     * @param titleScreen
     *            Title screen.
     */
    ExitClickListener(final TitleScreen titleScreen) {

        owner = titleScreen;
    }

    /** Exits application. */
    @Override
    public void onClick(final View view) {

        // Both buttons are disabled before finishing, so a second tap cannot start another action.
        owner.startButton.setEnabled(false);
        owner.endButton.setEnabled(false);
        owner.getActivity().finish();
    }

}
