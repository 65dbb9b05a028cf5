/*
 * Keeps a static list of callbacks and one ConnectivityManager network callback that forwards
 * availability and loss of the default network to each listed callback. Registration with the
 * system follows the list: the first callback added registers the network callback. Removing the
 * last one unregisters it and drops the stored manager. isNetworkAvailable is a separate one-off
 * check of the active network.
 */
package im.crisp.client.internal.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import im.crisp.client.Crisp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its callbacks when the device's default network comes and goes.
 */
public final class NetworkMonitor {

    /**
     * Copy-on-write, so the forwarding loops iterate a snapshot, and callbacks added or removed
     * while they run don't disturb them.
     */
    private static final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Set while the network callback is registered and null after the last removal, which
     * removeCallback checks before unregistering.
     */
    private static ConnectivityManager connectivityManager;

    private static final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            for (Callback callback : callbacks) {
                callback.onConnected();
            }
        }

        @Override
        public void onLost(@NonNull Network network) {
            for (Callback callback : callbacks) {
                callback.onDisconnected();
            }
        }
    };

    /**
     * Adds a callback; the first one starts listening to the default network of the configured context.
     */
    public static synchronized void addCallback(Callback callback) {
        Context context = Crisp.getContext();
        // Registers only while the list is still empty, so the system callback is registered once
        // however many callbacks follow.
        if (callbacks.isEmpty() && context != null) {
            connectivityManager = getConnectivityManager(context);
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
        callbacks.add(callback);
    }

    /**
     * Removes a callback; without callbacks left, it stops listening.
     */
    public static synchronized void removeCallback(Callback callback) {
        callbacks.remove(callback);
        // Unregisters only when the last callback has gone and a manager is stored, so an extra
        // remove doesn't unregister twice.
        if (callbacks.isEmpty() && connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            connectivityManager = null;
        }
    }

    /**
     * @return true when the active network reaches the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // When no network is active or the manager has no capabilities for it, capabilities is
        // null and the result is false.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public interface Callback {

        void onConnected();

        void onDisconnected();
    }
}
