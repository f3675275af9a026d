package jp.ralnofen.android.casinotown.roulette;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * The launcher activity. It shows one layout at a time with the screen that serves it, starting
 * on the logo, and switches layouts behind the full-screen fade_view of each.
 */
public final class RootActivity extends Activity {

    /** Broadcast that closes the game. */
    static final String ACTION_FINISH = "jp.ralnofen.android.casinotown.roulette.FINISH";

    private static final long FADE_TIME = 500L;

    View rootView = null;

    ImageView fadeView = null;

    /** The screen that serves the layout shown. */
    BaseScreen screen = null;

    int pendingLayout = 0;

    /** Clears fade_view off the new layout. */
    Animation fadeInAnimation = null;

    /** Covers the old layout with fade_view. */
    private Animation fadeOutAnimation = null;

    private FadeInListener layoutSwitch = null;

    private FinishReceiver finishReceiver = null;

    /** Set by a pause, so the next resume makes the shown layout and its screen anew. */
    private boolean paused = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fadeInAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeInAnimation.setDuration(FADE_TIME);
        fadeInAnimation.setAnimationListener(new HideOnEndListener(this));

        layoutSwitch = new FadeInListener(this);
        fadeOutAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeOutAnimation.setDuration(FADE_TIME);
        fadeOutAnimation.setAnimationListener(layoutSwitch);

        finishReceiver = new FinishReceiver(this);
        registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH), RECEIVER_NOT_EXPORTED);

        // The logo comes in as every later layout does, at the end of a fade-out.
        pendingLayout = R.layout.logo;
        layoutSwitch.onAnimationEnd(fadeOutAnimation);
    }

    /** Replaces the shown layout and its screen at once. */
    void applyLayout(final int layout) {
        if (screen != null) {
            screen.onPause();
            screen.onDestroy();
        }

        rootView = getLayoutInflater().inflate(layout, null);
        setContentView(rootView);

        if (layout == R.layout.logo) {
            screen = new RouletteScreen2(this, rootView);
        } else if (layout == R.layout.roulette) {
            screen = new RouletteScreen(this, rootView);
        } else {
            // The title and the game over layout both ask Start (Yes) or End (No).
            screen = new TitleScreen(this, rootView);
        }
        screen.onInit();
        screen.onResume();
    }

    /** Fades the shown layout out; FadeInListener then applies the new one and fades it in. */
    void changeLayout(final int layout) {
        pendingLayout = layout;
        fadeView.setVisibility(View.VISIBLE);
        fadeView.startAnimation(fadeOutAnimation);
    }

    int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            // The paused screen released its sounds and music; a new one loads them in onInit.
            paused = false;
            layoutSwitch.onAnimationEnd(fadeOutAnimation);
        } else {
            screen.onResume();
        }
    }

    @Override
    protected void onPause() {
        screen.onPause();
        paused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        screen.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return screen.onTouch(event);
    }
}
