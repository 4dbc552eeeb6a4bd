/*
 * Feeds BaseNetworkMonitor's state from the system default-network callback. onAvailable and
 * onLost set isConnected and emit true or false on both subjects. register must run before events
 * arrive, and BaseNetworkMonitor.create calls it.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

class NetworkCallbackMonitor(context: Context) : BaseNetworkMonitor(context) {
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // The flag is set before emitting, so subscribers that read isConnected see the
                // new value.
                isConnected = true
                observeSsid().onNext(true)
                observeConnected().onNext(true)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                isConnected = false
                observeSsid().onNext(false)
                observeConnected().onNext(false)
            }
        }

    fun register() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }
}
