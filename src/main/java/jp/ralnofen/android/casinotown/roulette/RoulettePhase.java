package jp.ralnofen.android.casinotown.roulette;

import android.view.MotionEvent;

/** Interface to handle game phase. */
public interface RoulettePhase {

    /** Called each frame after updating. */
    public void end();

    /** Enters this phase. */
    public void reset();

    /**
     * Updates the current phase.
     * 
     * @param millis
     *            Elapsed time in milliseconds.
     * @return The next state ID.
     */
    public GameState update(final long millis);

    /**
     * Called when touch event performed.
     * 
     * @param event
     *            Motion event object.
     */
    public void onTouch(final MotionEvent event);

}
