/*
 * Phase that does nothing except return INIT from every update, so a screen starting in it moves
 * on at its first active frame.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.view.MotionEvent;

public final class EmptyGameState implements RoulettePhase {
    @Override
    public GameState update(long s) {
        return GameState.INIT;
    }

    @Override
    public void end() {
    }


    @Override
    public void reset() {
    }

    @Override
    public void onTouch(MotionEvent o) {
    }
}
