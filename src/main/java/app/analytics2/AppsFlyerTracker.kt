/*
 * Connects the app to the AppsFlyer SDK singleton. init registers a conversion listener and starts
 * tracking, and the listener turns SDK callbacks into tracker state and saved UTM parameters.
 * Non-organic install data fills campaign and mediaSource, and app-open attribution becomes
 * AttributionData built from the callback's "link" URL. Attribution that arrives before a consumer
 * is assigned is held, keeping only the latest, and passed on when attributionCallback is set. The
 * other public methods pass their arguments straight to the SDK.
 */
package app.analytics2

import android.app.Activity
import android.app.Application
import android.net.Uri
import app.analytics8.AttributionData
import appinfo.AppInfo
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import utm.UtmParamsManager
import railway.analytics.AppStrings
import ru.zenvinex.core.main.utils.sha256Hex

class AppsFlyerTracker(
    private val application: Application,
    private val utmParamsManager: UtmParamsManager,
    private val appEnvironmentRepository: AppInfo,
) {
    /**
     * Written only by non-organic conversion data, so organic results leave earlier values, or
     * null, in place.
     */
    var campaign: String? = null
    var mediaSource: String? = null
    private var attributionData: AttributionData? = null

    // Until a callback is set, the latest attribution data is kept and delivered later
    var attributionCallback: ((AttributionData) -> Unit)? = {
        attributionData = it
    }
        set(value) {
            // Delivers any held data once and then clears it. Setting the callback to null removes
            // the buffering lambda, so later attribution is dropped.
            field = value
            if (value != null) {
                this.attributionData?.let {
                    value(it)
                    attributionData = null
                }
            }
        }


    private val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
        override fun onAppOpenAttribution(attributionData: Map<String, String>) {
            // Reading extractDeepLink first also saves UTM parameters from the link as a side
            // effect.
            attributionCallback?.invoke(
                AttributionData(
                    deepLink = extractDeepLink(attributionData),
                    source = extractCampaign(attributionData)
                )
            )
        }

        override fun onAttributionFailure(errorMessage: String) = Unit

        override fun onConversionDataFail(errorMessage: String?) = Unit

        override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
            // A null payload is ignored, and the fields keep their current values.
            conversionData ?: return

            // A missing or non-Boolean flag counts as not first launch, so no UTM parameters are
            // saved.
            val firstLaunch = (conversionData["is_first_launch"] as? Boolean) ?: false
            // These locals shadow the class fields, so the qualified this@AppsFlyerTracker form
            // below is needed to write the fields.
            val mediaSource = conversionData["media_source"] as? String?
            val campaign = conversionData["campaign"] as? String?
            val afStatus = conversionData["af_status"]

            if (afStatus == "Non-organic") {
                this@AppsFlyerTracker.mediaSource = mediaSource
                this@AppsFlyerTracker.campaign = campaign

                if (firstLaunch) {
                    // UTM parameters from conversion data are saved only on a non-organic first
                    // launch.
                    utmParamsManager.saveUtmParams(conversionData, 30)
                }
            }
        }
    }

    private fun extractCampaign(attributionData: Map<String, String>):String? {
        // Reads the "c" query parameter of the link. It is null when there is no link or the
        // parameter is missing.
        return attributionData["link"]?.let{ Uri.parse(it) }?.getQueryParameter("c")
    }

    private fun extractDeepLink(attributionData: Map<String, String>):String? {
        return attributionData["link"]?.let {
            trackUtm(it)
            Uri.parse(it).getQueryParameter("af_dp")
        }
    }

    private fun trackUtm(url: String?) {
        url?.let { utmParamsManager.saveUtm(it, 7) }
    }

    fun init() {
        AppsFlyerLib.getInstance().apply {
            init(application.getString(AppStrings.APPSFLYER_DEV_KEY), conversionListener, application)
            setDebugLog(appEnvironmentRepository.isTablet)
            start(application)
        }
    }

    fun handleDeepLink(activity: Activity) {
        AppsFlyerLib.getInstance().performOnDeepLinking(activity.intent, activity)
    }

    fun setUserEmail(email: String?) {
        if (email != null) {
            val emojiSolt = "SALT_PLACEHOLDER"
            // The salted email is hashed and cut to its first 32 hex characters. Only that hash is
            // sent, with crypt type NONE, and a null email sends nothing.
            AppsFlyerLib.getInstance().setUserEmails(
                AppsFlyerProperties.EmailsCryptType.NONE,
                arrayOf((emojiSolt + email).sha256Hex().subSequence(0, 32).toString())
            )
        }
    }

    fun sendPushData(activity: Activity) {
        AppsFlyerLib.getInstance().sendPushNotificationData(activity)
    }

    fun setHost(host: String) {
        // A blank host leaves the SDK's host setting unchanged.
        if (host.isNotBlank()) {
            AppsFlyerLib.getInstance().setHost("", host)
        }
    }

    fun setOutOfStore(store: String?) {
        AppsFlyerLib.getInstance().setOutOfStore(store)
    }

    fun logEvent(event: String, data: Map<String, Any?>) {
        AppsFlyerLib.getInstance().logEvent(application.applicationContext, event, data)
    }

    fun updateUninstallToken(value: String?) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(application.applicationContext, value)
    }

}
