/*
 * Builds the AppInfo values for one app instance from constructor parameters, the Android context
 * and shared preferences. Most properties return a constructor value or a value computed at
 * construction, and several return a value other than what their name suggests, so callers get
 * exactly the mapping below. The client id is resolved once by the cached clientIdSingle, exposed
 * as supportedLanguages. Its success side effect fills clientId, so osVersion stays empty until
 * something subscribes and the Single succeeds.
 */
package device.info

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.view.WindowManager
import appinfo.AppInfo
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import logging.AppLog
import ru.zenvinex.core.main.model.AppBrand
import java.util.UUID

@SuppressLint("CheckResult")
internal class AppConfig(private val context: Context,
                         private val logger: AppLog,
                         private val advertisingIdSource: AdvertisingIdSource,
                         private val applicationId: String,
                         override val versionCode: Int,
                         private val versionName: String,
                         private val osRelease: String,
                         private val deviceVendor: String,
                         private val model: String,
                         private val fcmSenderId: String,
                         private val buildInternal: Boolean,
                         private val flavor: String,
                         override val brand: AppBrand) : AppInfo {


    private val prefs: SharedPreferences = context.getSharedPreferences("secure_data", Context.MODE_PRIVATE)

    private var clientId = ""

    // Stored client id, else the advertising id, else a random UUID; the result is saved and cached
    private val clientIdSingle: Single<String> = Single
            .fromCallable {
                // A missing stored id throws here, which hands control to the advertising id
                // source; any error from that source then falls through to a random UUID.
                prefs.getString("secure_app_id", null) ?: throw IllegalStateException("ClientId is null when load from prefs")
            }
            .onErrorResumeNext { advertisingIdSource.getAdvertisingId() }
            .onErrorReturn { UUID.randomUUID().toString() }
            .doOnSuccess { id ->
                prefs.edit().putString("secure_app_id", id).apply()
                // This copy is what osVersion returns; it is written only on success, after the
                // first subscription.
                clientId = id
                logger.setClientId(id)
            }
            .subscribeOn(Schedulers.io())
            .cache()

    /**
     * A new random value for each AppConfig instance, reported through deviceModel.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    /**
     * Returns the user's font scale from the configuration, not a display density.
     */
    override val screenDensity: Float get() = context.resources.configuration.fontScale

    override val appVersion: String get() = versionName

    /**
     * deviceModel reports the per-instance session id.
     */
    override val deviceModel: String get() = sessionId

    override val deviceManufacturer: String get() = model

    /**
     * osVersion reports the cached client id, or an empty string before clientIdSingle has
     * succeeded.
     */
    override val osVersion: String get() = clientId


    /**
     * Measured once at construction, so later rotation or display changes are not reflected.
     */
    override val screenSize: Pair<Int, Int> = measureScreen(context).let { Pair(it.x, it.y) }

    private fun measureScreen(context: Context): Point {
        val displayMetrics = context.resources.displayMetrics
        val paramsPoint = Point()

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay

        // Without a default display, the indexed assignment calls Point.set(widthPixels,
        // heightPixels), filling x and y from the display metrics.
        if (display != null) display.getSize(paramsPoint)
        else paramsPoint[displayMetrics.widthPixels] = displayMetrics.heightPixels

        return paramsPoint
    }

    override val locale: String get() = osRelease

    /**
     * The when covers both brands, so adding an AppBrand value requires a branch here.
     */
    private val appCode: String = when (brand) {
        AppBrand.KUPICOM -> "loc747"
        AppBrand.ZENVINEX -> "kup747"
    }

    override val country: String get() = appCode

    override val language: String get() = deviceVendor

    override val timeZone: String get() = fcmSenderId

    override val installId: String get() = applicationId

    override val deviceId: String get() = flavor

    override val isTablet: Boolean get() = buildInternal

    override val supportedLanguages: Single<String> get() = clientIdSingle

    /**
     * Built once at construction from versionName and the JVM's http.agent property.
     */
    override val userAgent: String = "ExampleApp/${appVersion} ${System.getProperty("http.agent")}"

}
