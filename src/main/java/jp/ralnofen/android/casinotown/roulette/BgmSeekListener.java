/*
 * Keeps the background music volume in step with a seek bar. Each progress change is stored in the
 * controller's result info and then applied to the sound player as a gain. The tracking callbacks
 * do nothing.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.widget.SeekBar;

/** BGM volume changes listener. */
final class BgmSeekListener implements SeekBar.OnSeekBarChangeListener {

    /** State view. */
    private StatusViewBinder owner;

    /**
     * Ctor.
     * 
     * @param statusViewBinder
     *            Owner object.
     */
    BgmSeekListener(final StatusViewBinder statusViewBinder) {

        owner = statusViewBinder;
    }

    /** Updates BGM volume. */
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

        owner.owner.controller.getResultInfo().setBgmVolume(progress);
        owner.owner.controller.getResultInfo().clear();
        // The stored value is read back and scaled by 0.01, so progress 75 becomes a gain of 0.75.
        // StatusViewBinder sets the bar to a 0 to 100 range, so the gain stays between 0 and 1.
        owner.owner.controller.getSoundPlayer().setBgmVolume(owner.owner.controller.getResultInfo().getBgmVolume() * 0.01f);
    }

    /** @{inheritDoc} */
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

        /* None */
    }

    /** @{inheritDoc} */
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

        /* None */
    }

}
