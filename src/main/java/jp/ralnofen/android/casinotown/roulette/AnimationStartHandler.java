/*
 * Starts the owner's exit animation on its info bar whenever a message arrives, whatever the
 * message holds, with the owner's exitListener attached to hear when it ends.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class AnimationStartHandler implements Handler.Callback {
	private BellEffectPhase owner;

	AnimationStartHandler(final BellEffectPhase owner) {
		this.owner = owner;
	}

	@Override
	public final boolean handleMessage(final Message msg) {
		Animation anim = AnimationUtils.loadAnimation(this.owner.screen.getActivity(),
				this.owner.exitAnim);
		anim.setAnimationListener(this.owner.exitListener);
		this.owner.infoBar.startAnimation(anim);
		// False lets the Handler's own handleMessage run as well.
		return false;
	}
}
