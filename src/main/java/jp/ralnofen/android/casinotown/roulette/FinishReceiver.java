package jp.ralnofen.android.casinotown.roulette;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the given activity whenever a broadcast it is registered for arrives.
 */
final class FinishReceiver extends BroadcastReceiver {

    private CasinoActivity activity = null;

    FinishReceiver(CasinoActivity parent) {
        activity = parent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
