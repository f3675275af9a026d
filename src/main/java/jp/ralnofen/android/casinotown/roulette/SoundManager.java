package jp.ralnofen.android.casinotown.roulette;

import android.content.Context;

import jp.ralnofen.android.casinotown.engine.SoundPlayer;

public final class SoundManager {
	/**
	 * Order must follow RouletteEvent's ordinals, since play and playLoop index this table by
	 * ordinal().
	 */
	private static int[] soundIds = { R.raw.yrlse01, R.raw.yrlse02,
			R.raw.yrlse03, R.raw.yrlse04, R.raw.yrlse05, R.raw.ycmse03,
			R.raw.ycmse04, R.raw.ycmse05, R.raw.ycmse06, R.raw.ycmse07,
			R.raw.ycmse11, R.raw.ycmse02 };

	private SoundPlayer player = null;

	public SoundManager(final Context context) {
		this.player = new SoundPlayer(context);
		this.player.loadSounds(context, soundIds);
		this.player.loadBgm(context, R.raw.yrlbgm01);
	}

	/**
	 * After release, player is null, so every other method does nothing and playLoop returns 0.
	 */
	public final void release() {
		if (this.player != null) {
			this.player.release();
			SoundPlayer.releaseAll();
			this.player = null;
		}
	}

	public final void stopSound(final int soundId) {
		if (this.player != null) {
			SoundPlayer.stop(soundId);
		}
	}

	public final void play(final RouletteEvent event) {
		// The event's ordinal indexes the loaded sound table.
		final int id = event.ordinal();

		if (this.player != null) {
			this.player.play(id);
		}
	}

	public final int playLoop(final RouletteEvent event) {
		final int id = event.ordinal();
		int streamId = 0;

		if (this.player != null) {
			streamId = this.player.playLoop(id);
		}

		return streamId;
	}

	public final void pause() {
		if (this.player != null) {
			this.player.pause();
		}
	}

	public final void resume() {
		if (this.player != null) {
			this.player.resume();
		}
	}

	/**
	 * Returns null once release() has run.
	 */
	public final SoundPlayer getPlayer() {
		return this.player;
	}
}
