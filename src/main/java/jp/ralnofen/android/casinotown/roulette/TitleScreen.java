/*
 * Title screen that binds its GL view, connects the start and end buttons to their click
 * listeners, and starts the background music at the saved volume during onInit. onTouch returns
 * true for every event, and the music player is released on pause or destroy.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public final class TitleScreen extends BaseScreen {

    private jp.ralnofen.android.casinotown.engine.BgmPlayer bgmPlayer = null;

    ImageButton startButton = null;
    ImageButton endButton = null;

    private GameStats gameStats = null;

    public TitleScreen(RootActivity context, View elementRoot) {
        super(context, elementRoot);
    }

    @Override
    protected final void onInit() {
        super.onInit();

        bindGlView(R.id.TitleGLSurface);

        startButton = (ImageButton) getView().findViewById(R.id.co_title_button_start);
        startButton.setOnClickListener(new RetryClickListener(this));

        endButton = (ImageButton) getView().findViewById(R.id.co_title_button_end);
        endButton.setOnClickListener(new ExitClickListener(this));

        // load the game state
        gameStats = new GameStats(getActivity());

        // turn on the background music
        bgmPlayer = new jp.ralnofen.android.casinotown.engine.BgmPlayer(getActivity());
        bgmPlayer.load(getActivity(), R.raw.ylbgm01);
        // The stored volume is divided by 100 to get the player's scale, so 80 gives 0.8.
        bgmPlayer.setVolume(gameStats.getBgmVolume() / 100.0f);
        bgmPlayer.play();
    }

    @Override
    public final void update(long delta) {
        super.update(delta);
    }

    @Override
    protected final void initSprites(
            jp.ralnofen.android.casinotown.engine.SpriteLayer renderer) {
        super.initSprites(renderer);

    }

    @Override
    public final boolean onTouch(MotionEvent evt) {
        // Always true, whereas the base returns false.
        return true;
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected final void onPause() {
        // Both onPause and onDestroy release the player and clear the field, so whichever runs
        // second finds null and skips. Only onInit creates the player again.
        super.onPause();

        // stop background music
        if (bgmPlayer != null) {
            bgmPlayer.release();
            bgmPlayer = null;
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();

        // release bgm
        if (bgmPlayer != null) {
            bgmPlayer.release();
            bgmPlayer = null;
        }
    }
}
