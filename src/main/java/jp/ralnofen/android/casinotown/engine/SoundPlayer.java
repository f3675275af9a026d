package jp.ralnofen.android.casinotown.engine;

import android.content.Context;
import android.media.SoundPool;

/**
 * Sound effects in one SoundPool, played by their index in the loaded table, and a music track.
 * The pool is shared, so a stream is stopped and the pool released through the class.
 */
public final class SoundPlayer {

    private static SoundPool pool = null;

    private int[] sounds = new int[0];

    private float seVolume = 1.0f;

    private final BgmPlayer bgm;

    public SoundPlayer(final Context context) {
        bgm = new BgmPlayer(context);
    }

    public void loadSounds(final Context context, final int[] ids) {
        pool = new SoundPool.Builder().setMaxStreams(4).build();
        sounds = new int[ids.length];
        for (int i = 0; i < ids.length; ++i) {
            sounds[i] = pool.load(context, ids[i], 1);
        }
    }

    public void loadBgm(final Context context, final int id) {
        bgm.load(context, id);
    }

    public void play(final int index) {
        pool.play(sounds[index], seVolume, seVolume, 1, 0, 1.0f);
    }

    /**
     * Starts the sound looping, for a length that the caller ends: the returned stream id is what
     * stop(id) takes.
     */
    public int playLoop(final int index) {
        return pool.play(sounds[index], seVolume, seVolume, 1, -1, 1.0f);
    }

    public static void stop(final int streamId) {
        pool.stop(streamId);
    }

    /** Pauses the music. */
    public void pause() {
        bgm.pause();
    }

    /** Plays the music on from where it was paused. */
    public void resume() {
        bgm.play();
    }

    /** Releases the music. */
    public void release() {
        bgm.release();
    }

    /** Releases the sound effects. */
    public static void releaseAll() {
        pool.release();
        pool = null;
    }

    public void setBgmVolume(final float volume) {
        bgm.setVolume(volume);
    }

    public void setSeVolume(final float volume) {
        seVolume = volume;
    }
}
