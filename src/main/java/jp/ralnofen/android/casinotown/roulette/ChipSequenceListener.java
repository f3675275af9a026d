/*
 * Plays the Get5000EffectPhase's fade animations one after another on its view. Each end advances
 * step and starts the next animation, so with three animations the steps run 0, 1, 2. After the
 * last one, the view is hidden, 5000 chips are added to the bet state and the phase's state
 * becomes BETTIME_BEGIN.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.View;
import android.view.animation.Animation;

final class ChipSequenceListener implements Animation.AnimationListener {

    private Get5000EffectPhase owner = null;

    ChipSequenceListener(Get5000EffectPhase t) {
        owner = t;
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        if (owner.step < owner.fadeAnimations.length - 1) {
            ++owner.step;
            owner.view.startAnimation(owner.fadeAnimations[owner.step]);
        } else {
            owner.view.setVisibility(View.INVISIBLE);
            owner.controller.getBetState().addChips(5000);
            owner.state = GameState.BETTIME_BEGIN;
        }
    }


    @Override
    public final void onAnimationRepeat(Animation a) {

    }

    @Override
    public final void onAnimationStart(Animation a) {
    }
}
