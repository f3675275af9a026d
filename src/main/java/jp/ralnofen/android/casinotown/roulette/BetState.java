/*
 * The balance on screen is derived: getBalance subtracts the bet still on the table from the
 * total, and settle applies a finished round's payout to the total. init must run before layout,
 * setPendingBet or clearPending, because those use the chip counter sprite that init creates. draw
 * skips any sprite that is still null, so it does nothing harmful before init.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.View;

import jp.ralnofen.android.casinotown.engine.NumberSprite;
import jp.ralnofen.android.casinotown.engine.Sprite;
import jp.ralnofen.android.casinotown.engine.SpriteLayer;

/**
 * Holds the player's chip total, current bet and chip value selection, and draws their counters.
 */
public final class BetState {
	private int chipColor = R.drawable.ro_user01;
	private Sprite winCounter = null;
	private int bet = 0;
	private int chipValue = 1;
	private int pendingBet = 0;
	private NumberSprite display = null;
	private int betX = 0;
	private int betY = 0;
	private int pendingX = 0;
	private int pendingY = 0;
	private Sprite chipCounter;
	private int totalChips = 0;
	private boolean visible = true;

	public final void draw() {
		if( visible ) {
			if( winCounter != null ) {
				winCounter.draw();
			}
			
			if( display != null ) {
				// Digits are drawn 13 by 22, the same cell size given to NumberSprite in init.
				display.draw( bet, betX, betY, 13, 22 );
			}
			
			if( display != null ) {
				// The balance uses a fixed position rather than one set by layout.
				display.draw( getBalance(), 448, 439, 13, 22 );
			}
			
			// The payout figure is drawn only while the chip counter is shown, that is, between
			// setPendingBet and clearPending.
			if( chipCounter != null && chipCounter.isVisible() ) {
				chipCounter.draw();
						
				if( display != null ) {
					display.draw( pendingBet, pendingX, pendingY, 13, 22 );
				}
			}
		}
	}

	public final void setVisible( int visibility ) {
		if( visibility == View.VISIBLE ) {
			visible = true;
		} else {
			visible = false;
		}
	}

	public final void init( SpriteLayer layer ) {
		winCounter = new Sprite( layer );
		winCounter.setTexture( chipColor );
		
		chipCounter = new Sprite( layer );
		chipCounter.setTexture( R.drawable.co_po );
		chipCounter.hide();
		
		display = new NumberSprite( layer, R.drawable.co_num02, 13.0f, 22.0f );
	}

	public final void layout() {
		// Before init the sprites are null, so layout leaves every position unchanged.
		if( winCounter != null ) {
			winCounter.setPosition( 306.0f, 377.0f );
			
			betX = 448;
			betY = 376;
			
			chipCounter.setPosition( 339.0f, 384.0f );
			
			pendingX = 421;
			pendingY = 419;
		}
	}

	/**
	 * There is no cap here, so bet can exceed totalChips. getBalance then floors the shown value
	 * at 0.
	 */
	public final void addBet( int amount ) {
		bet += amount;
	}

	public final void resetBet() {
		bet = 0;
	}

	public final void setChipValue( int chipValue ) {
		this.chipValue = chipValue;
	}

	public final int getBet() {
		return bet;
	}

	public final void settle( int chips ) {
		// Example: a total of 100, a bet of 20 and a payout of 60 give 140. The result is then
		// clamped to the range 0 to 9999999.
		totalChips = totalChips - bet + chips;
		totalChips = Math.min( totalChips, 9999999 );
		totalChips = Math.max( totalChips, 0 );
	}

	public final int getChipValue() {
		return chipValue;
	}

	public final void addChips( int amount ) {
		totalChips += amount;
		totalChips = Math.min( totalChips, 9999999 );
		totalChips = Math.max( totalChips, 0 );
	}

	public final int getBalance() {
		// Never negative: a total of 10 with a bet of 30 shows 0.
		return Math.max( totalChips - bet, 0 );
	}

	public final void setPendingBet(int amount) {
		pendingBet = amount;
		
		chipCounter.show();
	}

	public final int getTotalChips() {
		return totalChips;
	}

	public final void clearPending() {
		pendingBet = 0;
		
		chipCounter.hide();
	}
}
