/*
 * Dagger component that performs member injection into two workers, a push message handler and the
 * push service, all from one PushDependencies instance.
 */
package app.push

import app.di21.PushMessageHandler
import dagger.Component
import ru.zenvinex.push_notifications.FirebasePushNotificationsService
import ru.zenvinex.workers.FetchTokenWorker
import ru.zenvinex.workers.NotificationWorker

@Component(dependencies = [PushDependencies::class])
interface PushComponent {

    fun injectNotificationWorker(worker: NotificationWorker)

    fun injectFetchTokenWorker(worker: FetchTokenWorker)

    fun injectTokenHandler(handler: PushMessageHandler)

    fun injectPushService(pushService: FirebasePushNotificationsService)

    @Component.Factory
    interface PushComponentFactory {
        fun create(dependencies: PushDependencies): PushComponent

        companion object {
            fun factory(): PushComponentFactory = object : PushComponentFactory {
                // The companion factory constructs PushComponents by hand rather than calling a
                // Dagger-generated builder.
                override fun create(dependencies: PushDependencies): PushComponent = PushComponents(dependencies)
            }
        }
    }
}
