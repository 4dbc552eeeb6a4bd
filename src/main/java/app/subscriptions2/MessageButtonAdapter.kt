package app.subscriptions2

import app.notification.NotificationApi
import we.b_2

class MessageButtonAdapter(
    private val galvenorRepo: NotificationApi,
) : MessageButtonPort {
    override fun invoke(messageKey: String, buttonKey: String?): b_2 {
        // buttonKey is passed through unchanged even when null.
        return galvenorRepo.subscribeWithButton(
            messageKey = messageKey,
            buttonKey = buttonKey,
        )
    }
}
