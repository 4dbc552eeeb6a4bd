/*
 * Sends analytics calls to several back ends: log gets global keys and plain events, an
 * AppsFlyerTracker gets attribution, deep link, push and custom events, the Facebook app-events
 * logger records purchases, and zenvinexAnalytics gets internal events. Construction reads the
 * installer package once to label the install source, clears expired UTM data, starts the tracker
 * and feeds it a host from a text stream. Several overrides map onto tracker members with other
 * names: getSessionId returns mediaSource, setSessionId sets the user email, trackScreen updates
 * the uninstall token and getPaymentMethod returns the campaign.
 */
package app.analytics3

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import app.analytics2.AppConfigTextProvider
import app.analytics2.AppsFlyerTracker
import app.analytics8.AnalyticsEventLogger
import app.analytics8.AttributionData
import app.analytics8.ParamsTracker
import app.ext2.AndroidVersions
import app.logging.AppLog
import app.utm.UtmParamsManager
import appinfo.AppInfo
import com.facebook.appevents.AppEventsLogger
import java.util.Currency
import ru.zenvinex.analytics.kb.ZenvinexAnalytics

class AnalyticsHub(
    application: Application,
    private val log: AppLog,
    private val utmParamsManager: UtmParamsManager,
    private val zenvinexAnalytics: ZenvinexAnalytics,
    getAppsFlyerHostUseCase: AppConfigTextProvider,
    private val appEnvironmentRepository: AppInfo
) : AnalyticsEventLogger, ParamsTracker {

    private val context = application.applicationContext
    private val packageName = context.packageName
    private val packageManager: PackageManager = context.packageManager
    /**
     * Android R and later expose the installer through getInstallSourceInfo; older versions fall
     * back to the deprecated getInstallerPackageName. Either may yield null.
     */
    private val installerPackage = if (AndroidVersions.isROrLater()) {
        packageManager.getInstallSourceInfo(packageName).installingPackageName
    } else {
        @Suppress("DEPRECATION")
        packageManager.getInstallerPackageName(packageName)
    }

    /**
     * Three known store installer packages map to short labels; any other value, null included,
     * becomes no_store.
     */
    private val installSource = when (installerPackage) {
        "com.xiaomi.mipicks" -> "xiaomi"
        "com.huawei.appmarket" -> "huawei"
        "com.android.vending" -> "google_play"
        else -> "no_store"
    }

    /**
     * Null until initFacebookLogger runs in init; purchases reach it through a safe call.
     */
    private var facebookLogger: AppEventsLogger? = null

    private val appsFlyerTracker =
        AppsFlyerTracker(
            application = application,
            utmParamsManager = utmParamsManager,
            appEnvironmentRepository = appEnvironmentRepository
        )

    init {
        // Runs before the tracker, which was given utmParamsManager, is initialised.
        clearUtmParams()
        appsFlyerTracker.init()
        initFacebookLogger()
        // Each distinct host text from the provider is passed to the tracker; the returned
        // subscription is not stored.
        getAppsFlyerHostUseCase.observeDistinctText().subscribe(appsFlyerTracker::setHost)

        // Both back ends get the same label, computed once from the installer package.
        zenvinexAnalytics.setInstallSource(installSource)
        appsFlyerTracker.setOutOfStore(installSource)
    }

    private fun clearUtmParams() {
        utmParamsManager.clearIfExpired()
    }

    private fun initFacebookLogger() {
        facebookLogger = AppEventsLogger.newLogger(context)
    }

    /**
     * The content type carries the payment method and the content id carries the payment origin. A
     * null amount logs nothing; an amount of 1500 is logged as 1500 in RUB.
     */
    private fun logPurchase(fromWherePaymentIs: String, paymentMethod: String, paymentAmount: Int?) {
        val bundle = Bundle()
        bundle.putString(FACEBOOK_CONTENT_TYPE, paymentMethod)
        bundle.putString(FACEBOOK_CONTENT_ID, fromWherePaymentIs)

        paymentAmount?.let { facebookPrice ->
            facebookLogger?.logPurchase(
                facebookPrice.toBigDecimal(),
                Currency.getInstance("RUB"),
                bundle
            )
        }
    }

    override fun getSessionId() = appsFlyerTracker.mediaSource

    override fun setSessionId(sessionId: String?) {
        appsFlyerTracker.setUserEmail(sessionId)
    }

    override fun withTrackerListener(block: (AttributionData) -> Unit) {
        appsFlyerTracker.attributionCallback = block
    }

    override fun sendPaymentEvent(fromWherePaymentIs: String, paymentMethod: String, paymentAmount: Int?) {
        logPurchase(fromWherePaymentIs, paymentMethod, paymentAmount)
    }

    override fun setGlobalParams(props: Map<String, Any?>) {
        // Empty maps return early. Each value goes through toString, so a null value is stored as
        // the text null.
        if (props.isEmpty()) return

        props.entries.forEach {
            log.setKey(it.key, it.value.toString())
        }
    }

    override fun sendEvent(event: String, params: Map<String, Any?>?) {
        log.logEvent(event, params)
    }

    /** Kept as a log key, as AnalyticsManager keeps it. */
    override fun setTrafficSource(trafficSource: String) {
        log.setKey(trafficSource, null)
    }

    override fun trackScreen(screenName: String?) {
        appsFlyerTracker.updateUninstallToken(screenName)
    }

    override fun sendEventWithParams(event: String, data: Map<String, Any?>) {
        appsFlyerTracker.logEvent(event, data)
    }

    override fun getPaymentMethod(): String? {
        return appsFlyerTracker.campaign
    }

    override fun saveUtmParams(link: String, platform: Int) {
        // saveFromLink reports whether the link was usable; only then are agent (the country) and
        // the stored tag pushed as global keys.
        val isUrlValid = utmParamsManager.saveFromLink(link, platform)
        if (isUrlValid) {
            setGlobalParams(mapOf("agent" to appEnvironmentRepository.country, "tag" to utmParamsManager.tag))
        }
    }

    override fun sendInternalEvent(event: String, params: Map<String, Any?>?) {
        zenvinexAnalytics.sendEvent(event, params)
    }

    fun onActivityResume(activity: Activity) {
        // Not an interface member; AnalyticsManager reaches it only after checking the logger's
        // type.
        appsFlyerTracker.handleDeepLink(activity)
    }

    fun onActivityPause(activity: Activity) {
        appsFlyerTracker.sendPushData(activity)
    }

    companion object {
        private const val FACEBOOK_CONTENT_TYPE = "fb_content_type"
        private const val FACEBOOK_CONTENT_ID = "fb_content_id"
    }
}
