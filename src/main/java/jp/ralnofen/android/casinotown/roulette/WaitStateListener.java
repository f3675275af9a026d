/*
 * When the animation ends, sets the owning BellEffectPhase's state to Phase.WAIT; repeat and start
 * events are ignored. FadeOutListener sets Phase.END in the same way.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.animation.Animation;

final class WaitStateListener implements Animation.AnimationListener {

    private BellEffectPhase owner = null;

    WaitStateListener(BellEffectPhase t) {
        owner = t;
    }

    @Override
    public final void onAnimationEnd(Animation a) {
        owner.state = Phase.WAIT;
    }


    @Override
    public final void onAnimationRepeat(Animation a) {

    }

    @Override
    public final void onAnimationStart(Animation a) {
    }

}
