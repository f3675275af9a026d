package jp.ralnofen.android.casinotown.engine;

import java.util.ArrayList;

/**
 * Steps through frames of (value, duration) while started. A looping tween wraps to its first
 * frame; any other stops on its last. getValue() is the current frame's value, frame 0 before
 * start.
 */
public final class Tween {

    private final ArrayList<Object> values;

    private final ArrayList<Long> durations;

    private int frame = 0;

    private long time = 0L;

    private boolean looping = false;

    private boolean running = false;

    private boolean frameChanged = false;

    public Tween(final int capacity) {
        values = new ArrayList<Object>(capacity);
        durations = new ArrayList<Long>(capacity);
    }

    public void addFrame(final Object value, final long millis) {
        values.add(value);
        durations.add(millis);
    }

    /** Sets the duration of frame i; a frame made here has its index as value. */
    public void setDuration(final int i, final long millis) {
        while (values.size() <= i) {
            addFrame(values.size(), 0L);
        }
        durations.set(i, millis);
    }

    public void setLooping() {
        looping = true;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void rewind() {
        frame = 0;
        time = 0L;
    }

    public void reset() {
        stop();
        rewind();
    }

    public void update(final long millis) {
        frameChanged = false;
        if (running) {
            time += millis;
            while (running && time >= durations.get(frame)) {
                time -= durations.get(frame);
                if (frame + 1 < values.size()) {
                    ++frame;
                    frameChanged = true;
                } else if (looping) {
                    frame = 0;
                    frameChanged = true;
                } else {
                    running = false;
                }
            }
        }
    }

    public Object getValue() {
        return values.get(frame);
    }

    /** True when the last update moved to another frame. */
    public boolean hasFrameChanged() {
        return frameChanged;
    }
}
