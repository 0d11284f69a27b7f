/*
 * Registers and unregisters a ConnectionAvailableMonitorListener as the default-network callback,
 * through the ConnectivityManager of the listener's own activity. Removal needs the same listener
 * object that was added, because Android matches network callbacks by instance.
 */
package in.wybor.digisignfullscreenbrowser.ui.main;

import android.net.ConnectivityManager;

import listeners.ConnectionAvailableMonitorListener;

/** Watches the default network for its listeners. */
final class ConnectionMonitor {
    static void addListener(ConnectionAvailableMonitorListener listener) {
        manager(listener).registerDefaultNetworkCallback(listener);
    }

    static void removeListener(ConnectionAvailableMonitorListener listener) {
        manager(listener).unregisterNetworkCallback(listener);
    }

    private static ConnectivityManager manager(ConnectionAvailableMonitorListener listener) {
        return listener.activity.getSystemService(ConnectivityManager.class);
    }
}
