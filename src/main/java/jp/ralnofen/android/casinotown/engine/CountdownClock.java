package jp.ralnofen.android.casinotown.engine;

/**
 * A count of milliseconds that runs only while not paused. A new or stopped clock is paused, and
 * pause() toggles, so the first pause() after setTime starts the count.
 */
public final class CountdownClock {

    private long remaining = 0L;

    private boolean paused = true;

    public void setTime(final long millis) {
        remaining = millis;
    }

    /** Adds delta while running; a countdown passes a negative frame time. */
    public void update(final long delta) {
        if (!paused) {
            remaining += delta;
        }
    }

    public long getRemaining() {
        return remaining;
    }

    public float getSeconds() {
        return remaining / 1000.0f;
    }

    /** Ends the count at 0 and pauses it. */
    public void stop() {
        remaining = 0L;
        paused = true;
    }

    public void pause() {
        paused = !paused;
    }
}
