package jp.ralnofen.android.casinotown.roulette;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import jp.ralnofen.android.casinotown.engine.SoundPlayer;
import jp.ralnofen.android.casinotown.engine.SpriteLayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app as its host would: the activity, its GL thread's frames and touches. */
final class Game {

    /** Frame time of the played GL thread. */
    static final long FRAME = 50L;

    final ActivityController<RootActivity> controller =
        Robolectric.buildActivity(RootActivity.class).setup();

    final RootActivity activity = controller.get();

    private SpriteLayer layer = null;

    Game() {
        idle();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    View view(final int id) {
        return activity.rootView.findViewById(id);
    }

    /** The new surface of the screen's GL view, as the GL thread starts it. */
    void surface(final int glViewId) {
        layer = ReflectionHelpers.getField((GLSurfaceView) view(glViewId), "mRenderer");
        layer.onSurfaceCreated(null, null);
    }

    /** Frames for the given time, the main looper running between them. */
    void play(final long millis) {
        for (long t = 0; t < millis; t += FRAME) {
            ShadowLooper.idleMainLooper(FRAME, TimeUnit.MILLISECONDS);
            layer.onDrawFrame(null);
        }
        idle();
    }

    /** Frames until the roulette screen's state is the given one, at most for the given time. */
    void playUntil(final Object state, final long millis) {
        for (long t = 0; t < millis && activity.screen instanceof RouletteScreen
                && screen().currentState != state; t += FRAME) {
            play(FRAME);
        }
    }

    void click(final int id) {
        view(id).performClick();
        idle();
    }

    void touch(final int action, final int x, final int y) {
        final long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    /** From launch to the roulette table: logo, title, Start. */
    static Game atTable() {
        final Game game = new Game();
        game.touch(MotionEvent.ACTION_DOWN, 400, 240);
        game.click(R.id.co_title_button_start);
        game.surface(R.id.RouletteGLSurface);
        return game;
    }

    RouletteScreen screen() {
        return (RouletteScreen) activity.screen;
    }

    RouletteController table() {
        return screen().controller;
    }

    <T> T state(final String field) {
        return ReflectionHelpers.getField(screen(), field);
    }

    /** Frames until bet time. */
    void betTime() {
        playUntil(state("betButtonsState"), 10000);
    }

    /** Touch down on the board, then lift, in screen pixels. */
    void bet(final int downX, final int downY, final int upX, final int upY) {
        touch(MotionEvent.ACTION_DOWN, downX, downY);
        touch(MotionEvent.ACTION_UP, upX, upY);
    }

    /** A straight bet on 5: down on it, then up where it lies on the board zoomed at x 170. */
    void betOn5() {
        bet(170, 160, 170, 230);
    }

    /** Makes the next spins draw roll slot (roll 23 gives 5, roll 0 gives 22, roll 14 gives 0). */
    void spinTo(final int roll) {
        ReflectionHelpers.setField(state("rouletteSpinState"), "random", new Random() {
            @Override
            public int nextInt() {
                return roll;
            }
        });
    }

    /** Spin, then frames until the next bet time or the game over. */
    void playRound() {
        click(R.id.roulette_spin_button);
        playUntil(state("betTimeBar"), 40000);
    }

    static ShadowSoundPool sounds() {
        return shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundPlayer.class, "pool"));
    }
}
