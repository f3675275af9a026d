/*
 * Animation listener that continues a sequence when an animation ends. It starts the activity's
 * fade-in on the fade view if that view exists, and otherwise tells the activity's screen it is
 * ready. Repeat and start events do nothing.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.animation.Animation;

final class AnimationChainListener implements Animation.AnimationListener {

    private RootActivity activity = null;

    AnimationChainListener(RootActivity parent) {
        activity = parent;
    }

    @Override
    public final void onAnimationEnd(Animation a) {
        if (activity.fadeView != null) {
            activity.fadeView.startAnimation(activity.fadeInAnimation);
        } else if (activity.screen != null) {
            activity.screen.onReady();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation a) {
    }

    @Override
    public final void onAnimationStart(Animation a) {
    }
}
