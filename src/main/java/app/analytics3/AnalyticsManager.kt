/*
 * Serves as the app-facing analytics facade: event, payment, screen and attribution calls go to
 * analyticsEventLogger, global params and UTM saving go to analyticsUserPropertiesManager, and log
 * keys, errors and the client id go to log. Construction runs a version check that emits install
 * or upgrade events, attaches eventConsumer, forwards each analyticsEventBroker event as an
 * internal event, and follows localization changes to refresh country and language params. Many
 * overrides are aliases, such as trackEvent and logEvent for sendEvent, or sendAppEvent and the
 * session calls for sendInternalEvent. Its own state is userId and the disposables holding both
 * subscriptions.
 */
package app.analytics3

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.analytics.events3.SessionEvents
import app.analytics.events4.AppInstallEventArg
import app.analytics8.AnalyticsEventLogger
import app.analytics8.AnalyticsService
import app.analytics8.AttributionData
import app.analytics8.ParamsTracker
import app.core.NetworkState
import app.core.PreferenceStore
import app.localization.LocalizationState
import app.localization2.LocalizationFlowProvider
import app.logging.AppLog
import app.suggest.CountryByCodeSource
import app.utm.UtmParamsManager
import appinfo.AppInfo
import railway.analytics.CarEventBus
import ru.zenvinex.analytics.kb.ZenvinexAnalytics
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.utils.onErrorEmpty
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AnalyticsManager(
    private val application: Application,
    private val log: AppLog,
    private val preferences: PreferenceStore,
    private val environment: AppInfo,
    private val zenvinexAnalytics: ZenvinexAnalytics,
    private val appAnalytics: SessionEvents,
    private val analyticsEventLogger: AnalyticsEventLogger,
    private val analyticsUserPropertiesManager: ParamsTracker,
    private val utmParamsManager: UtmParamsManager,
    private val connectivityMonitor: NetworkState,
    getLocalizationChangedStateUseCase: LocalizationFlowProvider,
    getCountryByCodeUseCase: CountryByCodeSource,
    private val analyticsEventBroker: CarEventBus,
) : AnalyticsService, AnalyticsEventLogger, ParamsTracker {
    /**
     * Set only when a stored version code exists and differs from the current one.
     */
    private var appVersionChanged = false
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * A NoOpEventConsumer, whose attach does nothing.
     */
    private val eventConsumer: AnalyticsEventConsumer = NoOpEventConsumer()

    init {
        checkAppVersion()
        // attach is an extension declared inside the consumer, so with makes the consumer the
        // dispatch receiver while this manager is the extension receiver.
        with(eventConsumer) { this@AnalyticsManager.attach() }
        // Each bus event is re-sent through sendInternalEvent with its own name and params.
        disposables.add(
            analyticsEventBroker.events.subscribeBy { sendInternalEvent(it.getEventName(), it.getParams()) }
        )
        // switchMap drops a pending country lookup when a newer localization state arrives; lookup
        // errors go through onErrorEmpty, and the paired state and country reach
        // updateLocalizationAnalyticParams on the main thread.
        disposables.add(
            getLocalizationChangedStateUseCase()
                .switchMap { state ->
                    getCountryByCodeUseCase(state.countryCode.getCode())
                        .map { state to it }
                        .toObservable()
                        .onErrorEmpty()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateLocalizationAnalyticParams)
        )
    }

    private fun updateLocalizationAnalyticParams(stateAndCountry: Pair<LocalizationState, Country>) {
        val (state, country) = stateAndCountry

        val globalParams = mutableMapOf<String, String>()
        val userProperties = mutableMapOf<String, String?>()
        // app_country is set only as a user property and country only as a global param, while
        // language goes to both.
        userProperties["app_country"] = state.countryCode.getCode()
        // The English translation is preferred; without an en entry the country name is used.
        globalParams["country"] = country.translation["en"] ?: country.name
        userProperties["language"] = state.language.code
        globalParams["language"] = state.language.code

        setGlobalParams(globalParams)
        setUserProperties(userProperties)
    }

    private fun checkAppVersion() {
        // contains is checked first so a missing key yields null rather than the -1 default, which
        // separates a first launch from an upgrade.
        val savedVersionCode: Int? =
            if (preferences.contains(LAST_APP_VERSION_CODE)) {
                preferences.getInt(LAST_APP_VERSION_CODE, -1)
            } else {
                null
            }

        val deviceModel = environment.deviceManufacturer
        val versionCode = environment.versionCode

        // Example: stored 41 and current 42 sends the session details event and stores 42; no
        // stored value only stores the current code here; an equal value skips both.
        if (savedVersionCode == null || savedVersionCode != versionCode) {
            if (savedVersionCode != null) {
                appVersionChanged = true
                appAnalytics.sendSessionDetailsEvent(
                    environment.country,
                    connectivityMonitor.status,
                    deviceModel
                )
            }
            preferences.set(LAST_APP_VERSION_CODE, environment.versionCode)
        }

        // Only the first launch, when no code was stored, sends the install event with network
        // status, country, UTM tag and device manufacturer.
        if (savedVersionCode == null) {
            appAnalytics.sendSessionFinishEvent(
                AppInstallEventArg(
                    provider = connectivityMonitor.status,
                    agent = environment.country,
                    tag = utmParamsManager.tag,
                    deviceModel = deviceModel
                )
            )
        }
    }

    /**
     * Goes to zenvinexAnalytics, unlike setUserProperty, which writes a single log key.
     */
    fun setUserProperties(properties: Map<String, Any?>) {
        zenvinexAnalytics.setUserProperties(properties)
    }

    /**
     * A getter, so the map is rebuilt on each read and picks up the current UTM tag.
     */
    override val sessionParams: Map<String, Any?> get() = mapOf(
        "client_id" to environment.osVersion,
        "visit_id" to environment.deviceModel,
        "client_name" to "android",
        "agent" to environment.country,
        "tag" to utmParamsManager.tag
    )

    override fun logMessage(message: String) {
        log.logMessage(message)
        environment.isTablet
    }

    override fun getSessionId(): String? = analyticsEventLogger.getSessionId()

    override fun setSessionId(sessionId: String?) {
        analyticsEventLogger.setSessionId(sessionId)
    }

    override fun withTrackerListener(block: (AttributionData) -> Unit) {
        analyticsEventLogger.withTrackerListener(block)
    }

    override fun sendPaymentEvent(fromWherePaymentIs: String, paymentMethod: String, paymentAmount: Int?) {
        analyticsEventLogger.sendPaymentEvent(fromWherePaymentIs, paymentMethod, paymentAmount)
    }

    override fun setGlobalParams(props: Map<String, Any?>) {
        analyticsUserPropertiesManager.setGlobalParams(props)
    }

    override fun setTrafficSource(key: String) {
        log.setKey(key, null)
    }

    override fun sendEvent(event: String, params: Map<String, Any?>?) {
        analyticsEventLogger.sendEvent(event, params)
    }

    override fun trackEvent(event: String, params: Map<String, Any?>?) = sendEvent(event, params)

    override fun logError(e: Throwable) {
        log.logError(e)
        // On tablets the message is also shown as a long toast, posted to the main looper so
        // logError can be called from any thread; a null message shows empty text.
        if (environment.isTablet) {
            val text = e.message ?: ""
            Handler(Looper.getMainLooper())
                .post { Toast.makeText(application, text, Toast.LENGTH_LONG).show() }
        }
    }

    override fun trackScreen(screenName: String?) {
        analyticsEventLogger.trackScreen(screenName)
    }

    // The logger's trackScreen hands the value to the attribution tracker as its uninstall token.
    override fun trackToken(token: String) = trackScreen(token)

    override fun sendEventWithParams(event: String, data: Map<String, Any?>) {
        analyticsEventLogger.sendEventWithParams(event, data)
    }

    override fun setUserProperty(key: String, value: Any?) {
        // Null values are dropped; others are stored as their toString text.
        if (value == null) return
        log.setKey(key, value.toString())
    }

    override fun getPaymentMethod(): String? {
        return analyticsEventLogger.getPaymentMethod()
    }

    override fun saveUtmParams(link: String, platform: Int) {
        analyticsUserPropertiesManager.saveUtmParams(link, platform)
    }

    override fun sendInternalEvent(event: String, params: Map<String, Any?>?) {
        analyticsEventLogger.sendInternalEvent(event, params)
    }

    /** The signed-in user's id; it also tags the log as its client id. */
    private var userId: String? = null

    override fun setUserId(userId: String?) {
        this.userId = userId
        // setClientId is called only for a non-null id, so clearing userId does not touch the
        // log's client id.
        userId?.let(log::setClientId)
    }

    override fun getUserId(): String? = userId

    override fun sendAppEvent(eventName: String, eventsParams: Map<String, Any?>?) = sendInternalEvent(eventName, eventsParams)

    override fun logEvent(eventName: String, eventParams: Map<String, Any>?) = sendEvent(eventName, eventParams)

    /** A null listener stops attribution links being handed on. */
    override fun addAttributionListener(listener: ((AttributionData) -> Unit)?) = withTrackerListener(listener ?: {})

    override fun sendErrorEvent(ex: Throwable) = logError(ex)

    /**
     * Session start and stop send the same internal params, tag, account_id and is_authorized;
     * only the event name differs.
     */
    override fun startSession(tag: String, accountId: Long, isAuthorized: Boolean) =
        sendInternalEvent("session_start", mapOf("tag" to tag, "account_id" to accountId, "is_authorized" to isAuthorized))

    override fun stopSession(tag: String, accountId: Long, isAuthorized: Boolean) =
        sendInternalEvent("session_stop", mapOf("tag" to tag, "account_id" to accountId, "is_authorized" to isAuthorized))

    /**
     * Runs the block with this manager as receiver; any Exception goes to logError, tablet toast
     * included, while other Throwables propagate.
     */
    override fun runWithAnalytics(block: AnalyticsService.() -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * Only an AnalyticsHub logger handles activity callbacks; others ignore them. Inside with, the
     * smart cast makes the call resolve to the hub's method rather than this one, which without
     * the check would call itself.
     */
    fun onActivityResume(activity: Activity) {
        with(analyticsEventLogger) {
            if (this is AnalyticsHub) {
                onActivityResume(activity)
            }
        }
    }

    /**
     * Same dispatch as onActivityResume, for pauses.
     */
    fun onActivityPause(activity: Activity) {
        with(analyticsEventLogger) {
            if (this is AnalyticsHub) {
                onActivityPause(activity)
            }
        }
    }

    companion object {
        /**
         * Preference key for the version code seen at the last launch.
         */
        private const val LAST_APP_VERSION_CODE = "LAST_APP_VERSION"
    }
}
