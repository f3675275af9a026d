package jp.ralnofen.android.casinotown.engine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved values over SharedPreferences. Puts gather in an editor until clear() writes them out and
 * clears it.
 */
public final class PreferenceStore {

    private static final String NAME = "casinotown";

    /** Volume of a first start, out of 100. */
    private static final int DEFAULT_VOLUME = 100;

    private final SharedPreferences prefs;

    private final SharedPreferences.Editor editor;

    public PreferenceStore(final Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /** 0 when never saved. */
    public int getInt(final String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(final String key, final int value) {
        editor.putInt(key, value);
    }

    public void putInts(final String[] keys, final int[] values) {
        for (int i = 0; i < keys.length; ++i) {
            putInt(keys[i], values[i]);
        }
    }

    /** A key never saved leaves its slot as the caller filled it. */
    public void getInts(final String[] keys, final int[] out) {
        for (int i = 0; i < keys.length; ++i) {
            out[i] = prefs.getInt(keys[i], out[i]);
        }
    }

    public void putRecord(final String key, final int value) {
        putInt(key, value);
    }

    public int getVolume(final String key) {
        return prefs.getInt(key, DEFAULT_VOLUME);
    }

    /** Writes out what was put. */
    public void clear() {
        editor.apply();
    }
}
