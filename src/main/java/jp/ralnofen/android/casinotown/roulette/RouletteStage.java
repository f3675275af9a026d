/*
 * Spins the wheel and ball and shows the result. reset draws the winning pocket, builds the wheel
 * rotation and the ball's shift, drop and orbit animations, and prepares the result badge and
 * digit images. update then times the spin, starts and stops the ball sounds, and after showing
 * the result for 5000 ms returns FADE_EXIT. bind must run before reset, because it creates the
 * animation sets and decodes the digit bitmap that reset and showNumber use. The show and hide
 * Handlers change views through screen and resultView.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.util.Random;

public final class RouletteStage implements RoulettePhase {
	// Pocket numbers around the wheel, starting from zero
	private static final int[] NUMBER_ORDER = new int[]{
		0x0,0x1a,0x3,0x23,0xc,0x1c,
		0x7,0x1d,0x12,0x16,0x9,0x1f,
		0xe,0x14,0x1,0x21,0x10,0x18,
		0x5,0xa,0x17,0x8,0x1e,0xb,
		0x24,0xd,0x1b,0x6,0x22,0x11,
		0x19,0x2,0x15,0x4,0x13,0xf,
		0x20
	};
	
	/**
	 * Shared by every instance and configured once in the static block.
	 */
	private static final BitmapFactory.Options BITMAP_OPTIONS = new BitmapFactory.Options();
	
	private AnimationSet upSet;
	private AnimationSet fadeSet;

	/**
	 * reset sets this to true, and update clears it when the ball sounds start, so those sounds
	 * start once per spin.
	 */
	private Boolean firstFrame = true;
	
	BaseScreen screen = null;
	
	private Bitmap digitBitmap = null;
	
	private Random random = new Random();
	
	private long elapsed = 0;
	/**
	 * Chosen again for each spin in reset, somewhere from 10000 to 10999 ms.
	 */
	private long spinDuration = 0;
	
	private float targetAngle = 0.0f;
	
	private Phase2 phase = Phase2.ROULETTE;
	
	ImageView resultView = null;
	
	private int ballSoundId = 0;
	private SpinResult result = new SpinResult( this );
	
	private Handler showHandler = new Handler( new ResultShowHandler(this) );
	private Handler hideHandler = new Handler( new ResultHideHandler(this) );
	
	private ImageView ballView = null;
	private ImageView upView = null;
    
    RouletteController owner;
	
	static {
		BITMAP_OPTIONS.inDither = true;
		BITMAP_OPTIONS.inPurgeable = true;
		// ARGB_4444 uses half the memory per pixel of ARGB_8888.
		BITMAP_OPTIONS.inPreferredConfig = Bitmap.Config.ARGB_4444;
	}
	
    public RouletteStage( RouletteController owner ) {
    	this.owner = owner;
    }
    
    /**
     * Digits sit left to right in 64x96 cells of digitBitmap, so digit 7 is cut from x = 448.
     * number must keep (number + 1) * 64 within the bitmap width. A missing view is skipped.
     */
    private void showNumber( BaseScreen screen, int viewId, int number ) {
    	ImageView view = (ImageView) screen.getView().findViewById(viewId);
    	
    	if( view != null ) {
    		final int x = number * 64;
    		// Each call makes a new 64x96 bitmap cut from digitBitmap starting at x.
    		final Bitmap bmp = Bitmap.createBitmap( digitBitmap, x, 0, 64, 96 );
    		view.setImageBitmap( bmp );
    	}
    }
    
	@Override
	public final GameState update(long gameTime) {
		if( phase == Phase2.ROULETTE ) {
			// The check runs before elapsed is increased. Example: with spinDuration 10400, the
			// result shows on the first tick after elapsed reaches 11400.
			if( elapsed >= spinDuration + 1000 ) {
				elapsed = 0;
				
				// Passes the controller the angle the wheel rotation ends on.
				owner.setWheelAngle( targetAngle );
				
				showHandler.sendEmptyMessage( 0 );
				
				owner.playEffect( RouletteEvent.RESULT_IN );
				
				phase = Phase2.RESULT;
			} else {
				elapsed += gameTime;
				
				// 1500 ms is also the duration of the ball's drop animation, so the ball sounds
				// start once that drop has run.
				final long phaseBegin = 1500;
				if( elapsed > phaseBegin && firstFrame ) {
					firstFrame = false;
					
					owner.playEffect( RouletteEvent.BALL_IN );
					ballSoundId = owner.playLoop(RouletteEvent.BALL_ROTATE);
				}
				
				// After the spin time, stopSound runs on every tick until the 1000 ms tail ends.
				if( elapsed > spinDuration ) {
					owner.stopSound(ballSoundId);
				}
			}
		} else if( phase == Phase2.RESULT ) {
			// Keeps the result on screen for 5000 ms before the hide handler clears it.
			if( elapsed >= 5000 ) {
				elapsed = 0;
				
				hideHandler.sendEmptyMessage( 0 );
				
				phase = Phase2.END;
			} else {
				elapsed += gameTime;
			}
		} else if( phase == Phase2.END ) {
			// Returned on every tick until reset sets phase back to ROULETTE.
			return GameState.FADE_EXIT;
		}
		return GameState.CONTINUE;
	}

	@Override
	public final void reset() {
		phase = Phase2.ROULETTE;
		elapsed = 0;
		
		// bind created these sets. Clearing their children drops the previous spin's animations
		// before the new ones are added.
		upSet.reset();
		upSet.getAnimations().clear();
		
		fadeSet.reset();
		fadeSet.getAnimations().clear();
		
		upView.startAnimation( upSet );
		
		ballView.startAnimation( fadeSet );
		ballView.setVisibility( View.VISIBLE );
		
		final ResultHistory hist = owner.getResultHistory();
		// Roll again once if the number came up recently
		for(int i=0;i<2;i++) {
			// rollIndex (0 to 36) sets the landing angle, and shiftedIndex selects the pocket.
			// Example: roll 5 doubles to 10, then (10 + 9) % 37 = 19; roll 20 doubles to 40, then
			// 49 % 37 = 12. Because 37 is prime, each roll maps to a different index. If the
			// second roll is also recent it is kept, because the loop ends after two passes.
			result.rollIndex = Math.abs( random.nextInt() ) % 37;
			result.doubledIndex = result.rollIndex << 1;
			result.shiftedIndex = (result.doubledIndex + 9) % 37;
			result.number = NUMBER_ORDER[result.shiftedIndex];
			
			if( !hist.containsRecent( result.number ) ) {
				break;
			}
		}
		
		final float fullCircles = 360.0f * 3;
	    final float angleOffset = -1.0f;
		// Three full turns plus the slot angle, less one degree. Example: rollIndex 5 gives 5 *
		// 9.73 + 1080 - 1 ≈ 1127.6 degrees.
		targetAngle = ( ( result.rollIndex * ( 360.0f / 37 ) ) + fullCircles + angleOffset );

		// Pivots on the view center. Fill after keeps the wheel at targetAngle when the rotation
		// ends.
		Animation upAnimation = new RotateAnimation(                
				0, 
				targetAngle, 
				upView.getWidth()>>1, 
				upView.getHeight()>>1
		);
		// The wheel always turns for 10000 ms, while the ball's orbit lasts spinDuration.
		upAnimation.setDuration(10000);
        upAnimation.setStartOffset(0);
        upAnimation.setFillEnabled(true);
        upAnimation.setFillAfter(true);
        upAnimation.setFillBefore(false);
        upSet.addAnimation(upAnimation);
        
        final View ballRoot = screen.getView().findViewById( R.id.roulette_roulette_root );
    	// The scale factor is stored as a string resource and parsed here. A non-numeric value
    	// makes Float.valueOf throw NumberFormatException.
    	final float sizeRate = Float.valueOf( screen.getView().getResources().getString( R.string.layout_size_rate ) );
    	
        final float ballOffsetY = screen.getView().getResources().getDimension( R.dimen.roulette_ball_offset_y ) * sizeRate;
        final float ballX = screen.getView().getResources().getDimension( R.dimen.roulette_ball_begin_x ) * sizeRate;
        final float ballY = screen.getView().getResources().getDimension( R.dimen.roulette_ball_begin_y ) * sizeRate;
        
        // This shift has no duration set, so it applies at once. Its x shift, half the root width
        // minus ballX, adds to ballMoveAnimation's ballX, so together they move the ball half the
        // root width across.
        Animation ballPreAnimation = new TranslateAnimation( 
        	0, 
        	( ballRoot.getWidth() >> 1 ) - ballX, 
        	0, 
        	0 
        );        
        ballPreAnimation.setFillAfter(true);
        ballPreAnimation.setFillBefore(false);
        ballPreAnimation.setFillEnabled(true);
        
        Animation ballMoveAnimation = new TranslateAnimation( 
        	0, 
        	ballX,
        	0, 
        	ballY + ballOffsetY
        );        
        ballMoveAnimation.setDuration( 1500 );
        ballMoveAnimation.setStartOffset( 0 );
        ballMoveAnimation.setFillAfter(true);
        ballMoveAnimation.setFillBefore(false);
        ballMoveAnimation.setFillEnabled(true);
        
        AnimationSet ballAnimationSet = new AnimationSet( true );
        // Turns the ball opposite to the wheel by the same angle, around the root center lowered
        // by ballOffsetY.
        Animation ballAnimation = new RotateAnimation( 
        	0.0f, 
        	-targetAngle, 
        	Animation.ABSOLUTE,
        	( ballRoot.getWidth() >> 1 ),
        	Animation.ABSOLUTE,
        	ballOffsetY + ( ballRoot.getHeight() >> 1 )
        );
        
        // Math.abs of a value in -999 to 999 gives 0 to 999, so the spin lasts 10000 to 10999 ms.
        spinDuration = Math.abs( this.random.nextInt() % 1000 ) + 10000;
        ballAnimation.setDuration( spinDuration );
        ballAnimation.setStartOffset( 0 );
        ballAnimation.setFillAfter(true);
        ballAnimation.setFillBefore(false);
        ballAnimation.setFillEnabled(true);
        
        final float circleRadius = screen.getView().getResources().getDimension( R.dimen.roulette_circle_r ) * sizeRate;
        // Over spinDuration the ball also moves circleRadius downward while it orbits.
        Animation ballRadiusAnimation = new TranslateAnimation( 
        	0, 
        	0, 
        	0, 
        	circleRadius
        );        
        ballRadiusAnimation.setDuration( spinDuration );

        ballAnimationSet.addAnimation( ballRadiusAnimation );
        ballAnimationSet.addAnimation( ballAnimation );
        
        // All three children have start offset 0, so they run at the same time and their
        // transforms combine rather than playing in sequence.
        fadeSet.addAnimation( ballPreAnimation );
        fadeSet.addAnimation( ballMoveAnimation );
        fadeSet.addAnimation( ballAnimationSet );

        // The controller gets the pocket number, not rollIndex. ResultShowHandler and
        // BetEffectStage read this value back.
        owner.setResultIndex( result.number );
        
		// 0 appears in neither color table, so it gets the green badge.
		if( RouletteNumbers.isRed( result.number ) ) {
			resultView = (ImageView) screen.getView().findViewById( R.id.roulette_result_red );
		} else if( RouletteNumbers.isBlack( result.number ) ) {
			resultView = (ImageView) screen.getView().findViewById( R.id.roulette_result_black );
		} else {
			resultView = (ImageView) screen.getView().findViewById( R.id.roulette_result_green );
		}
		
		// Example: 27 sets num01 to digit 7 and num10 to digit 2, while 7 alone goes to the
		// centered view.
		if( owner.getResultIndex() < 10 ) {
			showNumber( screen, R.id.roulette_result_number_center, result.number );
		} else {
			showNumber( screen, R.id.roulette_result_num01, result.number % 10 );
			showNumber( screen, R.id.roulette_result_num10, result.number / 10 );
		}
		
		final View numberLayout = screen.getView().findViewById( R.id.roulette_number_root );
		// Asks the number views' root for a new layout pass after their images change.
		numberLayout.requestLayout();
		
		firstFrame = true;
	}

	@Override
	public final void onTouch(MotionEvent event) {
	}

	public final void bind(BaseScreen screen) {
		this.screen = screen;
		
		ballView = (ImageView) screen.getView().findViewById( R.id.roulette_ball );
		upView = (ImageView) screen.getView().findViewById( R.id.roulette_roulette_up );
		
		// Fill after keeps each set's final transform once it ends, so the wheel and ball stay
		// where they stopped.
		this.upSet = new AnimationSet( true );
		this.upSet.setStartOffset( 0 );
		this.upSet.setFillAfter( true );
		this.upSet.setFillBefore( false );
		this.upSet.setFillEnabled( true );
        
		this.fadeSet = new AnimationSet( true );
		this.fadeSet.setStartOffset( 0 );
		this.fadeSet.setFillAfter( true );
		this.fadeSet.setFillBefore( false );
		this.fadeSet.setFillEnabled( true );
        
		// Recycles the bitmap left from an earlier bind before decoding a new one, freeing its
		// pixel memory.
		if( digitBitmap != null ) {
			digitBitmap.recycle();
			digitBitmap = null;
		}
		
		digitBitmap = BitmapFactory.decodeResource( screen.getActivity().getResources(), R.drawable.ro_text01, BITMAP_OPTIONS );
	}

	@Override
	public final void end() {
	}

}
