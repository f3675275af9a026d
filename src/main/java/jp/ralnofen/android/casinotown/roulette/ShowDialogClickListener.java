/*
 * On click, opens the menu dialog, connects it to the screen's status observer and dismiss
 * listener, and stores it in the screen. The menu button stays disabled until
 * DialogDismissListener enables it again on dismissal. With a null controller the dialog gets no
 * sound player and resumeEffects is skipped.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

import jp.ralnofen.android.casinotown.engine.MenuDialog;
import jp.ralnofen.android.casinotown.engine.SoundPlayer;

final class ShowDialogClickListener implements View.OnClickListener {

	private RouletteScreen owner;

	ShowDialogClickListener(RouletteScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		final SoundPlayer player;
		if( owner.controller != null ) {
			player = owner.controller.getSoundPlayer();
		} else {
			player = null;
		}
    	MenuDialog dialog = new MenuDialog(
    		owner,
    		player
    	);
    	dialog.setObserver( owner.statusBinder );
    	dialog.setOnDismissListener( owner.dismissListener );
    	dialog.show();
    	
    	owner.dialog = dialog;
    	
    	if( owner.controller != null ) {
    		owner.controller.resumeEffects();
    	}
    	
    	owner.menuButton.setEnabled( false );
	}

}
