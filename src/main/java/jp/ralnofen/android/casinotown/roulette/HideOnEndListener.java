/*
 * When the watched animation ends, tells the activity's screen it is ready and hides the fade
 * view.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.View;
import android.view.animation.Animation;

final class HideOnEndListener implements Animation.AnimationListener {
	private RootActivity activity;

	HideOnEndListener(RootActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Both fields are null-checked, so either step is skipped if it is not set yet.
		if (this.activity.screen != null) {
			this.activity.screen.onReady();
		}

		if (this.activity.fadeView != null) {
			// INVISIBLE hides the view but keeps its space in the layout.
			this.activity.fadeView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
