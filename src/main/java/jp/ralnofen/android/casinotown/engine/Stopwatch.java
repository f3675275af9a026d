package jp.ralnofen.android.casinotown.engine;

/** Adds up the frame times it is given. */
public final class Stopwatch {

    private long elapsed = 0L;

    public void update(final long millis) {
        elapsed += millis;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void reset() {
        elapsed = 0L;
    }
}
