/*
 * Hand-built push component: each inject method sets the given object's fields from
 * PushDependencies.
 */
package app.push

import app.di21.PushMessageHandler
import ru.zenvinex.push_notifications.FirebasePushNotificationsService
import ru.zenvinex.workers.FetchTokenWorker
import ru.zenvinex.workers.NotificationWorker

/** PushComponent built by hand: each inject call fills the target's fields from the dependencies. */
internal class PushComponents(private val deps: PushDependencies) : PushComponent {

    /**
     * Each call makes its own handler over the application, so no two workers share one.
     */
    override fun injectNotificationWorker(worker: NotificationWorker) {
        worker.pushNotificationsServiceDelegate = PushMessageHandler(deps.application)
    }

    /**
     * As for the notification worker, a fresh handler is made each time.
     */
    override fun injectFetchTokenWorker(worker: FetchTokenWorker) {
        worker.pushNotificationsServiceDelegate = PushMessageHandler(deps.application)
    }

    /**
     * Each field is set straight from the matching dependency, and nothing is built here.
     */
    override fun injectTokenHandler(handler: PushMessageHandler) {
        handler.account = deps.account
        handler.analytics = deps.profileSource
        handler.updatePushTokenUseCase = deps.tokenSink
        handler.notificationsInteractor = deps.notificationSettingsRepository
        handler.notificationManager = deps.imageLoader
        handler.notificationHelper = deps.notificationChannels
        handler.appEnvironmentRepository = deps.appInfo
        handler.supportChat = deps.scheduler
    }

    /**
     * The push service gets only its logger.
     */
    override fun injectPushService(pushService: FirebasePushNotificationsService) {
        pushService.logger = deps.messageLogger
    }
}
