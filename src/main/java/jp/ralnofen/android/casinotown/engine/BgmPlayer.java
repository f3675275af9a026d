package jp.ralnofen.android.casinotown.engine;

import android.content.Context;
import android.media.MediaPlayer;

/** Plays one looping music track. Without a player for the track, every call does nothing. */
public final class BgmPlayer {

    private MediaPlayer player = null;

    /** The context is given again to load. */
    public BgmPlayer(final Context context) {
    }

    public void load(final Context context, final int id) {
        player = MediaPlayer.create(context, id);
        if (player != null) {
            player.setLooping(true);
        }
    }

    public void setVolume(final float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void play() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
