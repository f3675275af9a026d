package jp.ralnofen.android.casinotown.roulette;

import android.view.MotionEvent;

import java.util.Arrays;

/** Phase handler for time counting for bets. */
public final class BetTimePhase implements RoulettePhase {

    /** Time to elapse. */
    private static final long BET_DURATION = 2000L;

    /** Elapsed time in milliseconds. */
    private long elapsed;

    /** Game controller. */
    private RouletteController controller;

    /**
     * Ctor.
     * 
     * @param controller
     *            Game controller.
     */
    public BetTimePhase(final RouletteController controller) {

        elapsed = 0L;
        this.controller = controller;
    }

    /**
     * @{inheritDoc
     */
    @Override
    public void reset() {

        elapsed = 0;
        final GameStats result = controller.getResultInfo();
        // The stored money is added to the bet state each time this phase is entered.
        controller.getBetState().addChips(result.getMoney());
        // Slots still at -1 after loading count as empty and are skipped. The array is walked from
        // index 9 down, so index 0 is added last.
        final int[] history = new int[10];
        Arrays.fill(history, -1);
        result.loadHistory(history);
        final ResultHistory results = controller.getResultHistory();
        for (int idx = 9; idx >= 0; idx--) {
            if (history[idx] != -1) {
                results.addResult(history[idx]);
            }
        }
    }

    /**
     * @{inheritDoc
     */
    @Override
    public GameState update(final long millis) {

        GameState result = GameState.CONTINUE;
        // After 2000 ms the phase goes to GET_BET if the bet state holds no chips, and to
        // BETTIME_BEGIN otherwise. Elapsed stops growing once the limit is reached.
        if (elapsed >= BET_DURATION) {
            if (controller.getBetState().getTotalChips() <= 0) {
                result = GameState.GET_BET;
            } else {
                result = GameState.BETTIME_BEGIN;
            }
        } else {
            elapsed += millis;
        }
        return result;
    }

    /**
     * @{inheritDoc
     */
    @Override
    public void end() {

        /* None */
    }

    /**
     * @{inheritDoc
     */
    @Override
    public void onTouch(final MotionEvent event) {

        /* None */
    }
}
