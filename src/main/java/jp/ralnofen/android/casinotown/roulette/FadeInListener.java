/*
 * When the watched animation ends, applies the activity's pending layout and then starts the
 * fade-in animation on that layout's fade view.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.animation.Animation;
import android.widget.ImageView;

final class FadeInListener implements Animation.AnimationListener {
	private RootActivity activity;

	FadeInListener(RootActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.activity.applyLayout(this.activity.pendingLayout);
		// fadeView is looked up again after applyLayout rather than reused; it becomes null when
		// rootView holds no fade_view.
		this.activity.fadeView = (ImageView) this.activity.rootView
				.findViewById(R.id.fade_view);

		// With no fade view, nothing fades in.
		if (this.activity.fadeView != null) {
			this.activity.fadeView
					.startAnimation(this.activity.fadeInAnimation);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
