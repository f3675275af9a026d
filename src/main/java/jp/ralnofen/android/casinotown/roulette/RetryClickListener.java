package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

/** Starts game at click 'Yes' button. */
final class RetryClickListener implements View.OnClickListener {

    /** Title screen this handler owns. */
    private TitleScreen owner;

    /**
     * Ctor.
     * 
     * @param titleScreen
     *            Game title screen.
     */
    RetryClickListener(final TitleScreen titleScreen) {

        owner = titleScreen;
    }

    /**
     * Starts game.
     * 
     * @param view
     *            View object.
     */
    @Override
    public void onClick(final View view) {

        // The layout switch comes first. Both buttons are then disabled so another tap cannot
        // trigger a second switch.
        owner.dismissTo(R.layout.roulette);
        owner.startButton.setEnabled(false);
        owner.endButton.setEnabled(false);
    }

}
