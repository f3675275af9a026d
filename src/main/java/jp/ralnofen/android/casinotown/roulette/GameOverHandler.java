package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.os.Message;

/** Shows the game over layout. */
final class GameOverHandler implements Handler.Callback {

    /** Game specific screen object this listener owns. */
    private RouletteScreen owner;

    /**
     * Constructor.
     * 
     * @param owner
     *            Screen object.
     */
    GameOverHandler(final RouletteScreen owner) {

        this.owner = owner;
    }

    /**
     * Locks the board and shows the game over layout.
     * 
     * @param msg
     *            Dynamic message.
     */
    @Override
    public boolean handleMessage(final Message msg) {

        // The buttons are disabled before switching to the game over layout. Returning false lets
        // the Handler's default handling run.
        owner.controller.setInteractive(false);
        owner.controller.setBoardEnabled(false);
        owner.dismissTo(R.layout.gameover);
        return false;
    }

}
