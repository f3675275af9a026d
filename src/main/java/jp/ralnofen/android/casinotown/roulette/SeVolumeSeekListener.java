/*
 * Keeps the sound effect volume in step with a seek bar. Each progress change is stored in the
 * controller's result info and then applied to the sound player as a gain. The tracking callbacks
 * do nothing.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.widget.SeekBar;

/** SE volume changes listener. */
final class SeVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    /** State view. */
    private StatusViewBinder owner;

    /**
     * ctor.
     * 
     * @param statusViewBinder
     *            Owner object.
     */
    SeVolumeSeekListener(final StatusViewBinder statusViewBinder) {

        owner = statusViewBinder;
    }

    /** Updates SE volume. */
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

        owner.owner.controller.getResultInfo().setSeVolume(progress);
        owner.owner.controller.getResultInfo().clear();
        // The stored value is read back and scaled by 0.01, so progress 40 becomes a gain of 0.4.
        // The 0 to 100 range set by StatusViewBinder keeps the gain between 0 and 1.
        owner.owner.controller.getSoundPlayer().setSeVolume(owner.owner.controller.getResultInfo().getSeVolume() * 0.01f);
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
