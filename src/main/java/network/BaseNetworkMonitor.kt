/*
 * Reports network state by reading ConnectivityManager and TelephonyManager on demand. Subclasses
 * update isConnected and push events into the two subjects. ssid gives a transport label,
 * lastConnected gives roaming, and status gives the operator name. Each picks an API by SDK level.
 * create returns a NetworkCallbackMonitor that is already registered.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import app.core.NetworkState
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

abstract class BaseNetworkMonitor(private val context: Context) : NetworkState {
    protected val connectivityManager: ConnectivityManager =
        context.getSystemService("connectivity") as ConnectivityManager
    private val telephonyManager: TelephonyManager = context.getSystemService("phone") as TelephonyManager
    private val connectionSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val connectionStream: PublishSubject<Boolean> = PublishSubject.create()

    @Volatile
    override var isConnected: Boolean = false
        protected set

    private fun getNetworkType(): String? {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities == null) {
            return null
        }
        val baseType = when {
            // The first matching transport wins, so a network with both Wi-Fi and VPN transports
            // is reported as WIFI.
            capabilities.hasTransport(0) -> "CELLULAR"
            capabilities.hasTransport(1) -> "WIFI"
            capabilities.hasTransport(2) -> "BLUETOOTH"
            capabilities.hasTransport(3) -> "ETHERNET"
            capabilities.hasTransport(4) -> "VPN"
            capabilities.hasTransport(5) -> "WIFI_AWARE"
            capabilities.hasTransport(6) -> "LOWPAN"
            else -> null
        }
        if (baseType == null) {
            return null
        }
        val networkInfo = connectivityManager.activeNetworkInfo
        // The subtype name is appended when present: a cellular network with subtype LTE yields
        // "CELLULAR LTE".
        return if (networkInfo != null && !networkInfo.subtypeName.isNullOrBlank()) {
            "$baseType ${networkInfo.subtypeName}"
        } else {
            baseType
        }
    }

    /**
     * Used below SDK 28; this returns null when there is no active network info.
     */
    private fun getLegacyNetworkType(): String? {
        val networkInfo = connectivityManager.activeNetworkInfo ?: return null
        return if (!networkInfo.subtypeName.isNullOrBlank()) {
            "${networkInfo.typeName} ${networkInfo.subtypeName}"
        } else {
            networkInfo.typeName
        }
    }

    // Whether the active network is roaming; capability 18 is NET_CAPABILITY_NOT_ROAMING.
    override val lastConnected: Boolean? get() =
        if (Build.VERSION.SDK_INT >= 28) {
            // This yields null when no capabilities are available for the active network.
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let { capabilities ->
                !capabilities.hasCapability(18)
            }
        } else {
            connectivityManager.activeNetworkInfo?.let { info ->
                info.isRoaming
            }
        }

    /**
     * A PublishSubject delivers only later changes. The BehaviorSubject from observeSsid also
     * replays the latest value to new subscribers.
     */
    override fun observeConnected(): PublishSubject<Boolean> = connectionStream

    override val ssid: String? get() =
        if (Build.VERSION.SDK_INT >= 28) getNetworkType() else getLegacyNetworkType()

    override fun observeSsid(): BehaviorSubject<Boolean> = connectionSubject

    override val status: String? get() = telephonyManager.networkOperatorName

    companion object {
        fun create(context: Context): NetworkState {
            // Registration happens before the monitor is returned, so callers receive events from
            // the start.
            return NetworkCallbackMonitor(context).apply { register() }
        }
    }
}
