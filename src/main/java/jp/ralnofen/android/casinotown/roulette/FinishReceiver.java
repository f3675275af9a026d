/*
 * Broadcast receiver that finishes the owning RootActivity whenever it receives a broadcast,
 * without inspecting the context or the intent.
 */
package jp.ralnofen.android.casinotown.roulette;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {

    private RootActivity activity = null;

    FinishReceiver(RootActivity parent) {
        activity = parent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
