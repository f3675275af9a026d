/*
 * Plays a fade transition: a fade-in runs on a black overlay while the wheel, the layer under it
 * and the ball fade out together. bind must run before reset, because reset starts animations on
 * the views that bind looks up and uses the two animations that bind loads from the ids passed to
 * the constructor. update only returns nextStage, and reset sets it back to CONTINUE. The
 * AnimationResetListener built on this stage is attached to the fade-in animation in bind.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public final class AnimationStage implements RoulettePhase {

	ImageView fadeView = null;
	ImageView upView = null;
	ImageView underView = null;
	private ImageView ballView = null;

	Animation fadeInAnimation = null;
	private Animation fadeOutAnimation = null;
	
	AnimationSet upSet = new AnimationSet(true);
	AnimationSet ballSet = new AnimationSet(true);
	
	/**
	 * Returned unchanged by every update call, so the phase stays in CONTINUE until something
	 * assigns another state.
	 */
	GameState nextStage = GameState.CONTINUE;
	
	GameState phaseType;
	int visibility;
	
	private boolean spinFlag = false;
	private RouletteController owner;

	private int fadeOutId;
	private int fadeInId;
    
    private final AnimationResetListener animationListener = new AnimationResetListener( this );
	
	protected AnimationStage( RouletteController owner, int fadeInId, int fadeOutId, GameState phaseType, int visibility, boolean spinFlag ) {
		this.owner = owner;
		
		this.fadeInId = fadeInId;
		this.fadeOutId = fadeOutId;
		this.phaseType = phaseType;
		this.visibility = visibility;
		this.spinFlag = spinFlag;
	}

	@Override
	public final GameState update(long gameTime) {
		return nextStage;
	}

	@Override
	public final void reset() {
		nextStage = GameState.CONTINUE;
		
		fadeInAnimation.reset();
        
		upSet.reset();
		// Clearing the children stops the held rotation and the fade-out from stacking up when
		// reset runs more than once.
		upSet.getAnimations().clear();
		
		ballSet.reset();
		ballSet.getAnimations().clear();

		// With spinFlag, the wheel is held at getWheelAngle() degrees (same start and end) and the
		// ball at its current offset. This keeps them from snapping back while they fade.
		if( spinFlag ) {
			final float angle = owner.getWheelAngle();
	        // The wheel's start and end angles are equal and it pivots on the view center, so it
	        // stays still at that angle. For a 300 px wide view, width >> 1 gives a pivot x of
	        // 150.
	        Animation upAnimation = new RotateAnimation(
	        	angle,
	        	angle,
	        	upView.getWidth()>>1, 
	        	upView.getHeight()>>1
	        );            
	        // Matching the fade-out duration holds the wheel at its angle for the whole fade.
	        upAnimation.setDuration( fadeOutAnimation.getDuration() );
	        upSet.addAnimation(upAnimation);
	        
	        final int left = ballView.getLeft();
	        final int top = ballView.getTop();
	        Animation ballAnimation = new TranslateAnimation( 
	        	left, 
	        	left, 
	        	top, 
	        	top 
	        );
	        ballAnimation.setDuration( 1 );
	        ballSet.addAnimation( ballAnimation );
		}
        
        // One fade-out Animation object goes into both sets and is also started on underView, so
        // all three layers fade on the same timing.
        upSet.addAnimation( fadeOutAnimation );
        ballSet.addAnimation( fadeOutAnimation );
        
        // The fade-in has the listener set in bind.
        fadeView.startAnimation( fadeInAnimation );
        fadeView.setVisibility( View.VISIBLE );
        
        upView.startAnimation( upSet );
        
        underView.startAnimation( fadeOutAnimation );
        
        ballView.startAnimation( ballSet );
	}

	@Override
	public final void onTouch(MotionEvent event) {
	}

	public final void bind(BaseScreen screen) {
		fadeView = (ImageView) screen.getView().findViewById( R.id.roulette_roulette_fade );
		// Opaque black, so fading this view in darkens the whole screen.
		fadeView.setBackgroundColor( 0xff000000 );
		upView = (ImageView) screen.getView().findViewById( R.id.roulette_roulette_up );
		underView = (ImageView) screen.getView().findViewById( R.id.roulette_roulette_under );
		ballView = (ImageView) screen.getView().findViewById( R.id.roulette_ball );
		
		// The resource ids come from the constructor, so different instances can use different
		// fade animations.
		fadeInAnimation = AnimationUtils.loadAnimation( screen.getView().getContext(), fadeInId );
		fadeInAnimation.setAnimationListener( animationListener );
		
		fadeOutAnimation = AnimationUtils.loadAnimation( screen.getView().getContext(), fadeOutId );
	}

	@Override
	public final void end() {
	}
	
}
