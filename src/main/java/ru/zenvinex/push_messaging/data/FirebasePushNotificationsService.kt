/*
 * Receives Firebase Cloud Messaging callbacks and passes them to the push notifications manager of
 * the application's component. A new registration token is handed over as is. An incoming message
 * is first mapped to the domain model.
 */
package ru.zenvinex.push_messaging.data

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import pushmapping.toPushNotificationDataDomain
import pushmessaging.PushMessagingComponent
import ru.zenvinex.core.main.utils.toApplication

class FirebasePushNotificationsService : FirebaseMessagingService() {

    /**
     * The component is looked up again on every callback. The cast throws if the application does
     * not implement ComponentProvider.
     */
    private fun getComponent(): PushMessagingComponent =
        (application.toApplication() as PushMessagingComponent.ComponentProvider).providePushMessagingComponent()

    override fun onNewToken(token: String) {
        getComponent().pushNotificationsManager().onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        getComponent().pushNotificationsManager().onNewMessage(
            remoteMessage.toPushNotificationDataDomain()
        )
    }
}
