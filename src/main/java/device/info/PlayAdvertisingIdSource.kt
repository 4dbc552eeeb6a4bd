/*
 * Reads the Google Play Services advertising id and fails with LimitAdTrackingEnabled when the
 * user has limited ad tracking, which lets AppConfig fall back to a random id.
 */
package device.info

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import ru.zenvinex.environment.LimitAdTrackingEnabled

internal class PlayAdvertisingIdSource(private val context: Context) : AdvertisingIdSource {

    /**
     * The lookup is blocking and is deferred until subscription, so the caller chooses the
     * scheduler.
     */
    override fun getAdvertisingId() = Single.fromCallable {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        if (adInfo.isLimitAdTrackingEnabled) {
            throw LimitAdTrackingEnabled()
        }
        adInfo.id
    }
}
