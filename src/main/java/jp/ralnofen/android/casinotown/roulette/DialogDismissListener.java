/*
 * When the dialog is dismissed, re-enables the screen's menu button and drops the dialog
 * reference, undoing what ShowDialogClickListener set when the menu opened.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

	private RouletteScreen owner;

	DialogDismissListener(RouletteScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
    	owner.menuButton.setEnabled( true );
	    
    	owner.dialog = null;
	}

}
