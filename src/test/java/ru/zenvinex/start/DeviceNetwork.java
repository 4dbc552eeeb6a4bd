package ru.zenvinex.start;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * The host's connectivity as a device has it: a callback registered for the default network hears
 * onAvailable for the network that is up (on its handler, or the main thread). Robolectric records
 * the callback but calls it only when a test changes the network, so the app's monitor would read
 * "no internet" for the whole run.
 */
@Implements(ConnectivityManager.class)
public class DeviceNetwork extends ShadowConnectivityManager {
    @Implementation
    @Override
    protected void registerDefaultNetworkCallback(ConnectivityManager.NetworkCallback callback, Handler handler) {
        super.registerDefaultNetworkCallback(callback, handler);
        Network network = getActiveNetwork();
        if (network == null || !isDefaultNetworkActive()) return;
        (handler != null ? handler : new Handler(Looper.getMainLooper())).post(() -> {
            if (getNetworkCallbacks().contains(callback)) callback.onAvailable(network);
        });
    }
}
