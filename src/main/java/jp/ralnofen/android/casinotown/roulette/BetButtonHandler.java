/*
 * Refreshes the chip buttons each time its Handler gets a message. It takes the chips not yet bet
 * (total minus current bet) and enables each chip button only if that amount is at least the
 * chip's value. If a button is disabled while it is selected, the selection moves back to the 1
 * chip and the chip value is set to 1.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.os.Message;

final class BetButtonHandler implements Handler.Callback {

	private BetButtonsPhase owner;

	BetButtonHandler(BetButtonsPhase owner) {
		this.owner = owner;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		// Example: 620 chips with 150 already bet leaves 470. The 500 button is disabled, and 100,
		// 25, 5 and 1 stay enabled.
		final int available = owner.controller.getBetState().getTotalChips() - owner.controller.getBetState().getBet();
		if (available < 500) {
			// Only the selected button, while it is still enabled, moves the selection back to the
			// 1 chip, so the switch happens once per disable, not on every message.
			if (owner.bet500View.isEnabled() && owner.bet500View.isSelected()) {
				owner.clearSelection();
				owner.controller.getBetState().setChipValue(1);
				owner.bet1View.setSelected(true);
			}
			owner.bet500View.setEnabled(false);
		} else {
			owner.bet500View.setEnabled(true);
		}
		if (available < 100) {
			if (owner.bet100View.isEnabled() && owner.bet100View.isSelected()) {
				owner.clearSelection();
				owner.controller.getBetState().setChipValue(1);
				owner.bet1View.setSelected(true);
			}
			owner.bet100View.setEnabled(false);
		} else {
			owner.bet100View.setEnabled(true);
		}
		if (available < 25) {
			if (owner.bet25View.isEnabled() && owner.bet25View.isSelected()) {
				owner.clearSelection();
				owner.controller.getBetState().setChipValue(1);
				owner.bet1View.setSelected(true);
			}
			owner.bet25View.setEnabled(false);
		} else {
			owner.bet25View.setEnabled(true);
		}
		if (available < 5) {
			if (owner.bet5View.isEnabled() && owner.bet5View.isSelected()) {
				owner.clearSelection();
				owner.controller.getBetState().setChipValue(1);
				owner.bet1View.setSelected(true);
			}
			owner.bet5View.setEnabled(false);
		} else {
			owner.bet5View.setEnabled(true);
		}
		// The 1 chip has no fallback. It is disabled only when nothing is left to bet.
		if (available <= 0) {
			owner.bet1View.setEnabled(false);
		} else {
			owner.bet1View.setEnabled(true);
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
