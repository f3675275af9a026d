/*
 * Fills two menu layouts from the controller's result info as they are bound. The roulette status
 * layout gets five counters as one text block. The option layout gets two seek bars for music and
 * effect volume, each with a new listener that writes changes back through this binder's owner
 * screen. Any other layout ID is left untouched.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.View;
import android.widget.SeekBar;
import jp.ralnofen.android.casinotown.engine.LayoutViewBinder;

/** Binds updated values to the status view. */
final class StatusViewBinder implements LayoutViewBinder {

    /** Owner screen. */
    final RouletteScreen owner;

    /**
     * Ctor.
     * 
     * @param screen
     *            Base screen.
     */
    StatusViewBinder(final RouletteScreen screen) {

        owner = screen;
    }

    /**
     * Updates the view value.
     * 
     * @param view
     *            View object.
     * @param layoutId
     *            Layout ID.
     */
    @Override
	public void onBindView(final View view, final int layoutId) {

        if (layoutId == R.layout.menu_roulette_status) {
            final BitmapTextView stats = (BitmapTextView) view.findViewById(R.id.roulette_status_parameter);
            // The values are joined with newlines in a fixed order: games, wins, loses, draws,
            // then max get bet. Each one lands on its own line, for example 12\n5\n6\n1\n500.
            stats.setTextValue(Integer.valueOf(owner.controller.getResultInfo().getTotalGames()).toString() + "\n"
                + Integer.valueOf(owner.controller.getResultInfo().getTotalWins()).toString() + "\n"
                + Integer.valueOf(owner.controller.getResultInfo().getTotalLoses()).toString() + "\n"
                + Integer.valueOf(owner.controller.getResultInfo().getTotalDraws()).toString() + "\n"
                + Integer.valueOf(owner.controller.getResultInfo().getMaxGetBet()).toString());
        } else if (layoutId == R.layout.menu_common_option) {
            final SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar1);
            seekBar.setMax(100);
            seekBar.setProgress(owner.controller.getResultInfo().getBgmVolume());
            // The listener is attached after setProgress, so loading the stored value does not
            // write it straight back to the result info and the sound player.
            seekBar.setOnSeekBarChangeListener(new BgmSeekListener(this));
            final SeekBar seekBar2 = (SeekBar) view.findViewById(R.id.seekBar2);
            seekBar2.setMax(100);
            seekBar2.setProgress(owner.controller.getResultInfo().getSeVolume());
            seekBar2.setOnSeekBarChangeListener(new SeVolumeSeekListener(this));
        }
    }

}
