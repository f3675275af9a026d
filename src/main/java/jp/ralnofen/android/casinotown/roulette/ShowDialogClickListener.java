package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

import jp.ralnofen.android.casinotown.engine.MenuDialog;
import jp.ralnofen.android.casinotown.engine.SoundPlayer;

/**
 * Opens the menu dialog and keeps the menu button disabled until the dismiss listener enables it
 * again.
 */
final class ShowDialogClickListener implements View.OnClickListener {

	private RouletteScreen owner;

	ShowDialogClickListener(RouletteScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		final SoundPlayer scene;
		if( owner.bettingBoard != null ) {
			scene = owner.bettingBoard.getScene();
		} else {
			scene = null;
		}
    	MenuDialog dialog = new MenuDialog(
    		owner,
    		scene
    	);
    	// The observer and dismiss listener are set before show, so a dismissal is never missed.
    	dialog.setObserver( owner.resultObserver );
    	dialog.setOnDismissListener( owner.dismissListener );
    	dialog.show();
    	
    	// Kept so the dismiss listener can clear it.
    	owner.dialog = dialog;
    	
    	if( owner.bettingBoard != null ) {
    		owner.bettingBoard.stopEffects();
    	}
    	
    	owner.menuButton.setEnabled( false );
	}

}
