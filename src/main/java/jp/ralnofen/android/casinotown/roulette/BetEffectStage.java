/*
 * Settles a round in three timed steps. For 5000 ms after reset it adds up frame times. Then it
 * records the result, pays out, updates stats, saves recent results and shows a win, lose or draw
 * banner. After 3000 ms more it clears the shown payout and hides the banners. At END it returns
 * GAMEOVER if no chips are left, otherwise BETTIME_BEGIN. View changes go through Handlers whose
 * callbacks change the ImageViews that bind looks up.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

public final class BetEffectStage implements RoulettePhase {
	
	private long elapsed = 0;
	private EffectPhase stage = EffectPhase.BET_EFFECT;

	ImageView winView = null;
	ImageView loseView = null;
	ImageView drawView = null;

	private RouletteController owner;

	/**
	 * Each Handler is tied to the thread that constructs this stage, and each callback changes
	 * only banner visibility.
	 */
	private Handler winHandler = new Handler(new WinShowHandler(this));
	private Handler loseHandler = new Handler(new LoseShowHandler(this));
	private Handler drawHandler = new Handler(new DrawShowHandler(this));
	private Handler hideHandler = new Handler(new HideAllResultsHandler(this));
	
    /**
     * Ten slots. The copy loop below relies on getHistory returning at most 10 entries.
     */
    private int[] history = new int[10]; 
	
	public BetEffectStage( RouletteController owner ) {
		this.owner = owner;
	}
	
	@Override
	public final GameState update(long gameTime) {
		if( stage == EffectPhase.BET_EFFECT ) {
			elapsed += gameTime;
			if( elapsed >= 5000 ) {
				elapsed = 0;
				
				final int resultIndex = owner.getResultIndex();
				final int amount = owner.getBoard().getWinnings( resultIndex );
				// Read before resetBet zeroes it, so the win, lose and draw test still compares
				// against this round's stake.
				final int bet = owner.getBetState().getBet();
				
				final ResultHistory hist = owner.getResultHistory();
				hist.addResult( resultIndex );
				
				final RouletteBoard board = owner.getBoard();
				board.reset();
				board.stop();
				board.hide();
				
				final BetState betState = owner.getBetState();
				// settle subtracts the bet still held, so resetBet has to follow it.
				betState.settle( amount );
				betState.resetBet();
				
				GameStats result = owner.getResultInfo();
				// Example: with a bet of 10, winnings of 30 count as a win, 0 as a loss, and
				// exactly 10 as a draw, which plays no sound.
				if( amount > bet ) {
					owner.playEffect( RouletteEvent.WIN );
					
					result.setTotalWins( result.getTotalWins() + 1 );
					
					winHandler.sendEmptyMessage( 0 );
				} else if( amount < bet ) {
					owner.playEffect( RouletteEvent.LOSE );
					
					result.setTotalLoses( result.getTotalLoses() + 1 );
					
					loseHandler.sendEmptyMessage( 0 );
				} else {
					result.setTotalDraws( result.getTotalDraws() + 1 );
					
					drawHandler.sendEmptyMessage( 0 );
				}
				result.setTotalGames( result.getTotalGames() + 1 );
				if( result.getMaxGetBet() < amount ) {
					result.setMaxGetBet( amount );
				}
				
				result.setMoney( owner.getBetState().getTotalChips() );
				
				final ArrayList<Integer> results = owner.getResultHistory().getHistory();
				// Unused slots stay -1. For example, 3 past results fill slots 0 to 2 and leave 7
				// slots at -1.
				Arrays.fill( history, -1 );
				for(int i=0;i<results.size();i++) {
					history[i] = results.get( i );
				}
				
				result.saveHistory( history );
				result.clear();
				
				// The payout stays on the chip counter until the RESULT_EFFECT step calls
				// clearPending.
				owner.getBetState().setPendingBet(amount);
				
				stage = EffectPhase.RESULT_EFFECT;
			}
		} else if( stage == EffectPhase.RESULT_EFFECT ) {
			elapsed += gameTime;
			if( elapsed >= 3000 ) {
				owner.getBetState().clearPending();
				
				stage = EffectPhase.END;
				hideHandler.sendEmptyMessage( 0 );
			}
		} else if( stage == EffectPhase.END ) {
			// Returned on every tick after the round is settled, until reset puts stage back to
			// BET_EFFECT.
			return ( owner.getBetState().getTotalChips() <= 0 ) ? GameState.GAMEOVER : GameState.BETTIME_BEGIN;
		}
		return GameState.CONTINUE;
	}

	@Override
	public final void reset() {
		elapsed = 0;
		stage = EffectPhase.BET_EFFECT;
		
		final int resultIndex = owner.getResultIndex();
		
		// Marks the winning spot if the board holds a bet on it; otherwise it uses
		// showSelectedChip with the same index.
		if( owner.getBoard().hasBetOn( resultIndex ) ) {
			owner.getBoard().highlightWinning( resultIndex );
		} else {
			owner.getBoard().showSelectedChip( resultIndex );
		}
	}

	@Override
	public final void onTouch(MotionEvent event) {
	}

	public final void bind(BaseScreen screen) {
		winView = (ImageView) screen.getView().findViewById( R.id.roulette_win );
		loseView = (ImageView) screen.getView().findViewById( R.id.roulette_lose );
		drawView = (ImageView) screen.getView().findViewById( R.id.roulette_draw );
		// All banners start hidden. Each settled round reveals one, and the hide handler clears
		// them all.
		winView.setVisibility(View.INVISIBLE);
		loseView.setVisibility(View.INVISIBLE);
		drawView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void end() {
	}

}
