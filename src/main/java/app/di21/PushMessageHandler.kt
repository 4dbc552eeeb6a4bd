package app.di21

import android.app.Application
import android.content.Intent
import app.analytics8.AnalyticsService
import appinfo.AppInfo
import app.marketing.NotificationSettingsRepository
import app.push.PushComponent.PushComponentFactory
import app.push.PushDependencies
import app.res.layout.StateListener
import app.subscriptions2.TokenSink
import account.session.AccountView
import io.reactivex.Completable
import notification.PushNotificationHandler
import notification.data.NotificationData
import notification.chain.NotificationChain
import app.notification.remote.CommonRemoteMessage
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.core.main.utils.fromJsonToMap
import ru.zenvinex.main.MainActivity

class PushMessageHandler(val application: Application) {

    /**
     * Resolved on first access, which the init block below triggers, so the component is built at
     * construction.
     */
    private val appComponent = lazy {
        val appComponent = application.cast<PushDependencies.PushDependenciesProvider>().dependencies
        PushComponentFactory.factory().create(appComponent)
    }

    lateinit var account: AccountView
    lateinit var analytics: AnalyticsService
    lateinit var updatePushTokenUseCase: TokenSink
    lateinit var notificationsInteractor: NotificationSettingsRepository
    lateinit var notificationManager: PushNotificationHandler
    lateinit var notificationHelper: NotificationChain
    lateinit var appEnvironmentRepository: AppInfo
    lateinit var supportChat: StateListener

    /**
     * Fills the lateinit fields; it runs after appComponent is initialised because that property
     * is declared above.
     */
    init {
        pushComponent.injectTokenHandler(this)
    }

    private fun logMessage(remoteMessage: CommonRemoteMessage) {
        println("${PushMessageHandler::class.java.name}: from - ${remoteMessage.from}")

        println("${PushMessageHandler::class.java.name}: data {")
        remoteMessage.data.entries.forEach {
            println("${PushMessageHandler::class.java.name}:     ${it.key} - ${it.value}")
        }
        println("${PushMessageHandler::class.java.name}: }")

        remoteMessage.notification.run {
            println("${PushMessageHandler::class.java.name}: notification.title - $title")
            println("${PushMessageHandler::class.java.name}: notification.body - $body")
            println("${PushMessageHandler::class.java.name}: notification.clickAction - $clickAction")
        }
    }

    private fun buildNotificationData(remoteMessage: CommonRemoteMessage): NotificationData {
        if (appEnvironmentRepository.isTablet) {
            logMessage(remoteMessage)
        }

        // A non-numeric "id" throws NumberFormatException. Without an "id", the clock in
        // milliseconds is truncated to its low 32 bits, so the value can be negative.
        val pushId = remoteMessage.data.entries.firstOrNull {
            it.key == "id"
        }?.value?.toInt() ?: System.currentTimeMillis().toInt()

        // Keeps every data entry except "id" and "payload", which are handled separately.
        val extra: Map<String, String> = remoteMessage.data
            .filter(ExtraDataFilter)
            .toList()
            .associate { it }

        val payload: Map<String, String>? = remoteMessage.data["payload"]
            ?.let { it.fromJsonToMap<String>() }
            ?.apply {
                // Overlapping keys are only reported; they still reach the merged payload below.
                if (keys.intersect(extra.keys).isNotEmpty()) {
                    analytics.logError(Exception("remoteMessage.data and remoteMessage.data[payload] has the same keys"))
                }
            }

        return NotificationData(
            id = pushId,
            title = remoteMessage.notification.title ?: "",
            body = remoteMessage.notification.body ?: "",
            action = remoteMessage.notification.clickAction,
            payload = if (payload == null) extra else payload + extra ?: extra,
            data = remoteMessage.data,
            isPush = true
        )
    }

    private fun showNotification(data: NotificationData): Completable {
        return when {
            // One non-blank field is enough to show the notification; only both blank is rejected.
            data.title.isBlank()
                && data.body.isBlank() -> Completable.error(IllegalArgumentException("Data.body or Data.title is blank"))
            else ->
                notificationManager.handlePushData(
                    data = data,
                    intent = Intent(application.applicationContext, MainActivity::class.java)
                )
        }
    }

    private val pushComponent get() = appComponent.value

    fun handleRemoteMessage(remoteMessage: CommonRemoteMessage): Completable {
        // Messages with this key complete without building or showing a notification.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            return Completable.complete()
        }

        val notificationData = buildNotificationData(remoteMessage)
        val resultData = notificationHelper.process(notificationData)

        // A null result from the chain fails the stream, so the caller sees it as an error.
        return if (resultData != null) {
            showNotification(resultData)
        } else Completable.error(NullPointerException("resultData is null"))
    }

    fun handleNewToken(token: String?): Completable {
        if (token == null) return Completable.error(NullPointerException())

        // concatArray runs the action only after registration completes; if registration fails,
        // the token is not sent, labelled or tracked.
        return Completable.concatArray(
            notificationsInteractor.registerFirebaseToken(account.token, token),
            Completable.fromAction {
                updatePushTokenUseCase(token)
                supportChat.setLabel(token)
                analytics.trackToken(token)
            }
        )
    }

    /**
     * Kept as an object so one filter instance serves every message.
     */
    private object ExtraDataFilter : (Map.Entry<String, String>) -> Boolean {
        override fun invoke(it: Map.Entry<String, String>): Boolean =
            it.key != "id" && it.key != "payload"
    }
}
