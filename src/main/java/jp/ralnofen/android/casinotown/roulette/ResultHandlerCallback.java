/*
 * Handler callback that calls endBetTime on its BetButtonsPhase for every message it receives,
 * without looking at the message's contents.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.os.Message;

final class ResultHandlerCallback implements Handler.Callback {

    private BetButtonsPhase screen = null;

    ResultHandlerCallback(BetButtonsPhase parent) {
        screen = parent;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        screen.endBetTime();
        // Returning false lets Handler.handleMessage run as well, after endBetTime.
        return false;
    }
}
