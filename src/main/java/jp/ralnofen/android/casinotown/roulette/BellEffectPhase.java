package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import jp.ralnofen.android.casinotown.engine.Tween;

/** Phase handler showing an info bar. */
public final class BellEffectPhase implements RoulettePhase {

    /** Time to elapse. */
    private static final long BELL_TIME = 1000L;

    /** Game screen. */
    BaseScreen screen;

    /** Info bar view. */
    ImageView infoBar;

    /** Game controller. */
    private RouletteController controller;

    /** Info bar layout resource ID. */
    private int viewId;

    /** Animation resource ID. */
    private int enterAnim;

    /** Animation resource ID. */
    int exitAnim;

    /** Elapsed time in milliseconds. */
    private long timer;

    /** State to management sub-phases. */
    Phase state;

    /** Result state. */
    private GameState result;

    /** Target to get increment bell. */
    private Tween counter;

    /** Detect current num of bell. */
    private int lastValue;

    /** Result state to set. */
    private GameState endState;

    /** Handler to start animation. */
    private Handler handler;

    /** Animation listener. */
    private Animation.AnimationListener enterListener;

    /** Animation end listener at exit. */
    Animation.AnimationListener exitListener;

    /**
     * Ctor.
     * 
     * @param ctrl
     *            Game controller.
     * @param layout
     *            Info bar layout ID.
     * @param count
     *            Counter tween object.
     * @param nextState
     *            Result state.
     */
    public BellEffectPhase(final RouletteController ctrl, final int layout, final Tween count,
        final GameState nextState) {

        // Screen and handler stay null until attach. Reset and the WAIT step use them, so attach
        // must come first.
        screen = null;
        infoBar = null;
        timer = 0L;
        controller = ctrl;
        viewId = layout;
        enterAnim = R.anim.common_info_bar_enter;
        exitAnim = R.anim.common_info_bar_exit;
        result = GameState.CONTINUE;
        endState = nextState;
        counter = count;
        state = Phase.IDLE;
        lastValue = -1;
        handler = null;
        // Both listeners are built once and reused on every reset.
        enterListener = new WaitStateListener(this);
        exitListener = new FadeOutListener(this);
    }

    /**
     * @{inheritDoc
     */
    @Override
    public void reset() {

        result = GameState.CONTINUE;
        // The info bar is looked up again on each entry, then shown and animated in.
        infoBar = (ImageView) screen.getView().findViewById(viewId);
        infoBar.setVisibility(View.VISIBLE);
        final Animation anim = AnimationUtils.loadAnimation(screen.getActivity(), enterAnim);
        anim.reset();
        anim.setAnimationListener(enterListener);
        infoBar.startAnimation(anim);
        if (counter != null) {
            counter.reset();
            counter.start();
        }
        // The last value goes back to -1, so the first counter value of this entry plays the bell.
        lastValue = -1;
        state = Phase.ENTER;
    }

    /**
     * @{inheritDoc
     */
    @Override
    public GameState update(final long millis) {

        if (counter != null) {
            counter.update(millis);
            // The counter value must be an Integer, or this cast throws. A value of -1 never plays
            // a sound.
            final int value = (Integer) counter.getValue();
            /* Play SE if it has changed. */
            if ((lastValue != value) && (value != -1)) {
                controller.playEffect(RouletteEvent.BELL);
                lastValue = value;
            }
        }
        // Only WAIT and END are acted on here. Any other state just returns the current result.
        if (state == Phase.WAIT) {
            if (timer >= BELL_TIME) {
                // After 1000 ms in WAIT, message 0 goes to the handler built in attach. Moving to
                // EXIT makes sure it is sent only once.
                handler.sendEmptyMessage(0);
                timer = 0L;
                state = Phase.EXIT;
            } else {
                timer += millis;
            }
        } else if (state == Phase.END) {
            // Once END is reached, the end state is returned on every frame.
            result = endState;
        }
        return result;
    }

    /**
     * @{inheritDoc
     */
    @Override
    public void end() {

        /* None */
    }

    /**
     * @{inheritDoc
     */
    @Override
    public void onTouch(final MotionEvent event) {

        /* None */
    }

    /**
     * Attaches screen object.
     * 
     * @param baseScreen
     *            Game screen.
     */
    public void attach(final BaseScreen baseScreen) {

        screen = baseScreen;
        handler = new Handler(new AnimationStartHandler(this));
    }
}
