package jp.ralnofen.android.casinotown.roulette;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Phase showing the 5000 bonus effect. */
public final class Get5000EffectPhase implements RoulettePhase {

    /** Game controller. */
    RouletteController controller;

    /** Fade in, hold and fade out animations. */
    Animation[] fadeAnimations = new Animation[3];

    /** Current animation step. */
    int step;

    /** Game screen. */
    private BaseScreen screen;

    /** Bonus view. */
    View view;
    
    /** Phase result. */
    GameState state;

    /** Animation completion handler. */
    private final Animation.AnimationListener listener;

    /**
     * Ctor.
     * 
     * @param controller
     *            Game controller.
     */
    public Get5000EffectPhase(final RouletteController controller) {

        // The screen stays null until attach, and reset looks up the view through it.
        screen = null;
        view = null;
        this.controller = controller;
        state = GameState.CONTINUE;
        // One listener receives the end of all three animation steps.
        listener = new ChipSequenceListener(this);
    }

    /**
     * Attaches screen object.
     * 
     * @param baseScreen
     *            Game screen.
     */
    public void attach(final BaseScreen baseScreen) {

        screen = baseScreen;

    }

    /**
     * @{inheritDoc
     */
    @Override
    public void reset() {

    	// Each entry builds three fresh 1000 ms steps: fade in, hold at full alpha, then fade out.
    	// That is 3000 ms in all, and step and state start again at 0 and CONTINUE.
    	step = 0;
    	state = GameState.CONTINUE;
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        anim.setAnimationListener(listener);
        fadeAnimations[0] = anim;

        anim = new AlphaAnimation(1.0f, 1.0f);
        anim.setDuration(1000);
        anim.setAnimationListener(listener);
        fadeAnimations[1] = anim;
        
        anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000);
        anim.setAnimationListener(listener);
        fadeAnimations[2] = anim;
        
        view = screen.getView().findViewById(R.id.roulette_get_5000);
        // Only the first step is started here.
        view.startAnimation(fadeAnimations[0]);
        view.setVisibility(View.VISIBLE);
        controller.playEffect(RouletteEvent.BELL);
        
    }

    /**
     * @{inheritDoc
     */
    @Override
    public GameState update(final long millis) {

        // Only reset and the animation listener set state; update returns whatever the field holds.
        return state;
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
}
