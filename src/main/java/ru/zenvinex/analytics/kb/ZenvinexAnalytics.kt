package ru.zenvinex.analytics.kb

import account.session.AccountView
import android.content.Context
import api.contract.AppConfiguration2
import app.account.api2.EventService
import app.core.NetworkState
import app.core.PreferenceStore
import app.localization2.LocalizationSettingProvider
import appinfo.AppInfo
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import ru.zenvinex.analytics.data.AnalyticsStorage
import utm.UtmParamsManager

/**
 * The app's own event analytics: each event is stored first (AnalyticsStorage) and the stored ones
 * go to the analytics server (EventService) as one batch, then are deleted; while the network is
 * down they wait for the next connection.
 */
class ZenvinexAnalytics(
    analyticsUrl: String,
    private val service: EventService,
    private val storage: AnalyticsStorage,
    private val appInfo: AppInfo,
    appPreferences: PreferenceStore,
    private val networkState: NetworkState,
    appConfigurationRepo: AppConfiguration2,
    private val utmParamsManager: UtmParamsManager,
    private val gson: Gson,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) {
    private val seq = AtomicInteger()
    private val flushLock = Any()
    private val userProperties = LinkedHashMap<String, Any?>()

    fun setInstallSource(installSource: String) = setUserProperties(mapOf("install_source" to installSource))

    fun setUserProperties(properties: Map<String, Any?>) = synchronized(userProperties) { userProperties.putAll(properties) }

    fun sendEvent(event: String, params: Map<String, Any?>?) {
        val now = System.currentTimeMillis()
        val data = gson.toJson(
            mapOf(
                "event" to event,
                "params" to params,
                "user_properties" to synchronized(userProperties) { userProperties.toMap() },
                "key" to key,
                "account_id" to accountId,
                "install_id" to appInfo.installId,
                "app_version" to appInfo.appVersion,
                "language" to getLocalizationStateUseCase().language.code,
                "utm" to utmParamsManager.getUtmParams(),
            ),
        )
        val row = ZenvinexAnalyticsEntity(now, SimpleDateFormat(DATE_TIME, Locale.US).format(Date(now)), seq.incrementAndGet(), data)
        storage.analyticsEntityDao().insertAll(row)
            .andThen(Completable.defer { if (networkState.isConnected) flush() else Completable.complete() })
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /** Sends what is stored each time the network comes back; lasts for the session. */
    fun observeSession(): Completable = networkState.observeConnected()
        .filter { it }
        .flatMapCompletable { flush().onErrorComplete() }
        .subscribeOn(Schedulers.io())

    private fun flush(): Completable = Completable.fromAction {
        synchronized(flushLock) {
            storage.analyticsEntityDao().getAll().firstOrError().flatMapCompletable { rows ->
                if (rows.isEmpty()) Completable.complete()
                else service.sendEvent(rows.joinToString(",", "[", "]") { it.data })
                    .andThen(Completable.concat(rows.map { storage.analyticsEntityDao().delete(it) }))
            }.blockingAwait()
        }
    }.subscribeOn(Schedulers.io())

    companion object {
        private const val DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

        @Volatile private var key: String? = null
        @Volatile private var accountId: Long? = null

        /** The app's analytics key and the signed-in account go with every later event. */
        fun initialize(context: Context, key: String, account: AccountView) {
            this.key = key
            accountId = account.accountId.takeIf { account.isRegistered }
        }

        /** Each value as an object of its own under the given name. */
        fun wrapValues(values: Collection<Any?>, name: String): List<Map<String, Any?>> = values.map { mapOf(name to it) }

        fun Collection<Any?>.join(): String = joinToString(",")
    }
}
