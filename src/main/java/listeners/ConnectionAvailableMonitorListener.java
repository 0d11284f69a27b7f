/*
 * A network callback that hands each onAvailable event to the main thread and runs the stored
 * callback there, whichever network arrived.
 */
package listeners;

import android.net.ConnectivityManager;
import android.net.Network;

import in.wybor.digisignfullscreenbrowser.ui.main.MainActivity;

import kotlin.jvm.functions.Function0;

/** Runs its callback on the main thread each time a network becomes available. */
public final class ConnectionAvailableMonitorListener extends ConnectivityManager.NetworkCallback {
    public final MainActivity activity;
    public final Function0<?> callback;

    public ConnectionAvailableMonitorListener(MainActivity activity, Function0<?> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onAvailable(Network network) {
        // Android delivers network callbacks on its own thread, so the callback is posted to the
        // UI thread, and its return value is dropped.
        this.activity.runOnUiThread(this.callback::invoke);
    }
}
