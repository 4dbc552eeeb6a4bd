/*
 * Turns the intent that opened an activity into analytics records and reports push-button clicks.
 * Intent data, or the action string when there is no data, supplies the URL and UTM query
 * parameters. Extras supply the notification type, and a fixed device manufacturer value read at
 * construction fills every record. Each tracking entry point sends a session-start event with the
 * current network status and display size, then routes the record by its type to one of two
 * tracker calls. Click reports run on the io scheduler, and their disposables are kept in one
 * holder through the Subscriptions extension.
 */
package app.push2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ixreno.getReferrerName
import ixreno.toAnalyticsEvent
import app.analytics.events3.SessionEvents
import app.analytics3.detachActivity
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.core.SubscriptionHolder
import app.core.Subscriptions
import app.ext2.getDisplaySize
import app.interval.SearchQuery
import app.subscriptions.SubscriptionListener
import app.subscriptions2.MessageButtonPort
import analytics.notification.NotificationIxreNo
import appinfo.AppInfo
import notification.data.NotificationData
import push.api.PushMessageActions
import search.source.SearchSource
import ru.zenvinex.galvenor.tools.isBraraRiaPush
import ru.zenvinex.galvenor.tools.isMarketingDefaultPush
import widget.tracking.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PushNotificationHandler(
    private val activity: Activity,
    private val analytics: AnalyticsService,
    private val appAnalytics: SessionEvents,
    private val braraRiaAnalytics: SubscriptionListener,
    private val connectivityMonitor: NetworkState,
    private val sendPushClickDataUseCase: MessageButtonPort,
    private val notificationAnalytics: AnalyticsTracker,
    private val mainScreenAnalytics: PushMessageActions,
    environmentRepository: AppInfo
) : Subscriptions {
    /**
     * Receives every disposable passed to the add extension, which only handlePushClick uses.
     */
    private val disposables: SubscriptionHolder = SubscriptionHolder()
    private val environmentName = environmentRepository.deviceManufacturer

    /**
     * If the intent has no URI, all UTM fields, campaign and url are null, while type, referrer
     * and account fields are still set.
     */
    private fun collectIxreNo(
        intent: Intent,
        accountId: String,
        deviceAuthorized: Boolean
    ): NotificationIxreNo {
        val data = getIntentData(intent)
        // This cannot throw, because the default fallback "undefined" makes getNotificationType
        // non-null.
        val notificationType = requireNotNull(getNotificationType(intent))

        return NotificationIxreNo(
            type = notificationType,
            campaign = data?.getQueryParameter("utm_campaign"),
            url = data?.toString(),
            utmTerm = data?.getQueryParameter("utm_term"),
            utmSource = data?.getQueryParameter("utm_source"),
            utmMedium = data?.getQueryParameter("utm_medium"),
            utmContent = data?.getQueryParameter("utm_content"),
            referrer = intent.getReferrerName(),
            deviceModel = environmentName,
            accountId = accountId,
            isAccountSignedIn = deviceAuthorized
        )
    }

    /**
     * A URI path containing "intercom" always maps to "chat", ahead of the extra. The def
     * parameter lets callers choose the fallback: "undefined" for analytics records, null in
     * parseNotificationData.
     */
    private fun getNotificationType(intent: Intent, def: String? = "undefined"): String? {
        val data = intent.data
        val path = data?.path

        return if (path != null && path.contains("intercom")) {
            "chat"
        } else {
            intent.getStringExtra("notificationType") ?: def
        }
    }

    private fun getIntentData(intent: Intent): Uri? {
        var data = intent.data
        if (data == null) {
            val action = intent.action
            // ACTION_MAIN is skipped so that an ordinary launcher start is not parsed as a URI. A
            // null action also gives null data.
            val url = if (action != Intent.ACTION_MAIN) action else null
            data = if (url != null) Uri.parse(url) else null
        }
        return data
    }

    /**
     * When extras are missing, id is -1, key and type are null and isPush is false. A button key
     * yields a one-element list whose text is empty; with no key, buttons is null.
     */
    fun parseNotificationData(intent: Intent): NotificationData {
        val notificationButton = intent.getStringExtra("notificationButtonKey")?.let { key ->
            NotificationData.NotificationButton(
                key = key,
                text = ""
            )
        }
        return NotificationData(
            id = intent.getIntExtra("notificationId", -1),
            key = intent.getStringExtra("notificationKey"),
            type = getNotificationType(intent, null),
            buttons = notificationButton?.let { listOf(it) },
            isPush = intent.getBooleanExtra("notificationIsPush", false)
        )
    }

    fun trackDeepLink(link: Uri) {
        analytics.saveUtmParams(link.toString())
    }

    fun trackSearch(searchQuery: SearchQuery) {
        braraRiaAnalytics.onPlacementRefreshed(searchQuery)
    }

    fun handlePushClick(notificationData: NotificationData) {
        val key = notificationData.key
        // A notification without a key sends nothing. Only the first button's key is reported, and
        // it is null when there are no buttons.
        if (key != null) {
            val button = notificationData.buttons?.firstOrNull()
            val buttonKey = button?.key
            sendPushClickDataUseCase(key, buttonKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, analytics::sendErrorEvent)
                .add()
        }
    }

    fun trackSearchResult(uri: Uri?, searchQuery: SearchQuery, source: SearchSource) {
        mainScreenAnalytics.onPushAction(uri.toString(), searchQuery, source)
    }

    fun trackDeepLinkOpen(
        uri: Uri,
        intent: Intent,
        accountId: String,
        isAuthorized: Boolean
    ) {
        // Unlike collectIxreNo, the type here is fixed to "undefined" and no UTM fields are read
        // from the link.
        val params = NotificationIxreNo(
            type = "undefined",
            url = uri.toString(),
            referrer = intent.getReferrerName(),
            deviceModel = environmentName,
            accountId = accountId,
            isAccountSignedIn = isAuthorized
        )
        appAnalytics.sendSessionStartEvent(
            params = params,
            screen = connectivityMonitor.status,
            point = activity.getDisplaySize()
        )
    }

    fun trackIntent(intent: Intent, accountId: String, deviceAuthorized: Boolean) {
        val params = collectIxreNo(intent, accountId, deviceAuthorized)
        // This runs before the session-start event, in both trackIntent and trackPushIntent.
        analytics.detachActivity(activity)

        appAnalytics.sendSessionStartEvent(
            params = params,
            screen = connectivityMonitor.status,
            point = activity.getDisplaySize()
        )
        // Marketing-default and BraraRia push types go to onEventAdded, and every other type goes
        // to logEvent.
        if (params.type.isMarketingDefaultPush() || params.type.isBraraRiaPush()
        )
            notificationAnalytics.onEventAdded(params)
        else notificationAnalytics.logEvent(params)
    }

    fun trackPushIntent(intent: Intent, accountId: String, deviceAuthorized: Boolean) {
        // The intent action, when present, is used as the type; otherwise the notification type or
        // "undefined" is used.
        var event = intent.toAnalyticsEvent(
            type = intent.action ?: getNotificationType(intent),
            deviceModel = environmentName,
            accountId = accountId,
            isAccountSignedIn = deviceAuthorized
        )
        event = event.merge(collectIxreNo(intent, accountId, deviceAuthorized))

        analytics.detachActivity(activity)

        appAnalytics.sendSessionStartEvent(
            params = event,
            screen = connectivityMonitor.status,
            point = activity.getDisplaySize()
        )
        if (event.type.isMarketingDefaultPush() || event.type.isBraraRiaPush()
        )
            notificationAnalytics.onEventAdded(event)
        else notificationAnalytics.logEvent(event)
    }

    /**
     * Stores the receiver in the shared holder, which enables the chained .add() call in
     * handlePushClick.
     */
    override fun Disposable.add() {
        disposables.add(this)
    }
}
