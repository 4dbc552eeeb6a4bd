package app.subscriptions2

import app.notification.NotificationApi
import we.b_2

class MessageAdapter(
    private val galvenorRepo: NotificationApi,
) : MessagePort {
    override fun invoke(messageKey: String): b_2 {
        // Forwards messageKey to subscribe without validating or changing it.
        return galvenorRepo.subscribe(messageKey)
    }
}
