/*
 * When the animation ends, hides the owning BellEffectPhase's info bar if it exists and sets that
 * phase's state to Phase.END. Repeat and start events are ignored.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.View;
import android.view.animation.Animation;

final class FadeOutListener implements Animation.AnimationListener {

    private BellEffectPhase owner = null;

    FadeOutListener(BellEffectPhase t) {
        owner = t;
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        if (owner.infoBar != null) {
            owner.infoBar.setVisibility(View.INVISIBLE);
        }

        owner.state = Phase.END;
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {

    }

    @Override
    public final void onAnimationStart(Animation anim) {

    }
}
