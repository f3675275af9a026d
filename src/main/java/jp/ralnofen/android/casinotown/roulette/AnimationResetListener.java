/*
 * Restores the stage after an animation ends: the stage's stored visibility is copied onto its
 * fade, up and under views, the fade-in animation and the two animation sets are rewound, both
 * sets' child lists are emptied, and the stage's phase type becomes its next stage. The start and
 * repeat callbacks do nothing.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.animation.Animation;

/** Post processing handler. */
final class AnimationResetListener implements Animation.AnimationListener {

    /** Game specific root screen object. */
    private AnimationStage owner;

    /**
     * Constructor.
     * 
     * @param animationStage
     *            Screen object.
     */
    AnimationResetListener(final AnimationStage animationStage) {

        this.owner = animationStage;
    }

    /** Listens to end animation event. */
    @Override
    public void onAnimationEnd(final Animation animation) {

        owner.fadeView.setVisibility(owner.visibility);
        owner.upView.setVisibility(owner.visibility);
        owner.underView.setVisibility(owner.visibility);
        owner.fadeInAnimation.reset();
        owner.upSet.reset();
        owner.upSet.getAnimations().clear();
        owner.ballSet.reset();
        owner.ballSet.getAnimations().clear();
        // nextStage is set last, so the stage moves on only after its views and animations have
        // been put back.
        owner.nextStage = owner.phaseType;
    }

    /**
     * 
     * @{inheritDoc
     */
    @Override
    public void onAnimationRepeat(final Animation animation) {

        /* none */
    }

    /**
     * 
     * @{inheritDoc
     */
    @Override
    public void onAnimationStart(final Animation animation) {

        /* none */
    }

}
