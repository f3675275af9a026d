/*
 * Shows a logo on its GL surface and moves to the title layout after 5000 ms or at a touch. Update
 * adds each frame's time to a stopwatch, and when the limit is reached it posts a message to a
 * handler whose callback changes the layout. A touch changes the layout directly. Both paths check
 * introActive and then clear it. Resuming restarts the stopwatch and routes the volume keys to the
 * music stream.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.media.AudioManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import jp.ralnofen.android.casinotown.engine.SpriteLayer;
import jp.ralnofen.android.casinotown.engine.Stopwatch;

/** Logo screen shown before the title. */
public final class RouletteScreen2 extends BaseScreen {

    /** Timer for the logo display. */
    private Stopwatch logoTimer;

    /** Handler to move to the title. */
	private Handler handler;

	/** Callback changing to the title layout. */
	private Handler.Callback titleCallback;

	/** True until the title is requested. */
	private boolean introActive;

    /** Constructor. */
    public RouletteScreen2(final RootActivity owner, final View view) {

        super(owner, view);
        logoTimer = new Stopwatch();
        handler = null;
        titleCallback = new TitleHandler(this);
        introActive = true;
    }

    /**
     * @{inheritDoc
     */
    @Override
    protected void onInit() {

        super.onInit();
        bindGlView(R.id.LogoGLSurface);
        // The handler is bound to the looper of the thread that runs onInit, so the layout change
        // posted from update runs there.
        handler = new Handler(titleCallback);
    }

    /**
     * @{inheritDoc
     */
    @Override
    public void update(final long millis) {

        super.update(millis);

        if (introActive) {
            logoTimer.update(millis);
            // The logo holds for five seconds, counted from the most recent onResume.
            if (logoTimer.getElapsed() >= 5000) {
                handler.sendEmptyMessage(0);
                introActive = false;
            }
        }
    }

    /**
     * @{inheritDoc
     */
    @Override
    protected void initSprites(final SpriteLayer view) {

        view.clear();
        super.initSprites(view);
    }

    /**
     * @{inheritDoc
     */
    @Override
    public boolean onTouch(final MotionEvent event) {

        if (introActive) {
            getActivity().changeLayout(R.layout.title);
            introActive = false;
        }
        return true;
    }

    /**
     * @{inheritDoc
     */
    @Override
    protected void onResume() {

        super.onResume();
        logoTimer.reset();
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * @{inheritDoc
     */
    @Override
    protected void onPause() {

        super.onPause();
    }
}
