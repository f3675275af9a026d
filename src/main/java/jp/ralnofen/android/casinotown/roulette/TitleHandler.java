package jp.ralnofen.android.casinotown.roulette;

import android.os.Handler;
import android.os.Message;

/** Changes layout on finish. */
final class TitleHandler implements Handler.Callback {

    /** Game specific screen object this listener owns. */
    private RouletteScreen2 screen;

    /**
     * Constructor.
     * 
     * @param owner
     *            Screen object.
     */
    TitleHandler(final RouletteScreen2 owner) {
        screen = owner;
    }

    /** Changes layout with title. */
    @Override
    public boolean handleMessage(final Message msg) {

        // This switches the activity to the title layout. Returning false lets the Handler's own
        // handling run too.
        screen.getActivity().changeLayout(R.layout.title);
        return false;
    }

}
