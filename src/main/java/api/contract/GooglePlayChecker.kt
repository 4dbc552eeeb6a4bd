/*
 * Reports whether a Platform is usable on this device, and serves as the checker function
 * AppConfigurationImpl takes.
 */
package api.contract

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight

class GooglePlayChecker(private val context: Context) : (Platform) -> Boolean {

    override fun invoke(platform: Platform): Boolean {
        return when (platform) {
            Platform.GOOGLE_PLAY_SERVICES -> isPlayServicesAvailable()
        }
    }

    private fun isPlayServicesAvailable(): Boolean {
        val googleApi = GoogleApiAvailabilityLight.getInstance()
        val status = googleApi.isGooglePlayServicesAvailable(context)
        // Only the invalid and disabled results count as unavailable; any other status, including
        // missing or out-of-date services, returns true.
        return status != ConnectionResult.SERVICE_INVALID &&
                status != ConnectionResult.SERVICE_DISABLED
    }
}
