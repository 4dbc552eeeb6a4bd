/*
 * Implements MessageButtonPort by forwarding a message key and an optional button key to
 * NotificationApi.subscribeWithButton and returning that Completable without extra handling.
 */
package app.subscriptions2

import app.notification.NotificationApi
import io.reactivex.Completable

class MessageButtonAdapter(
    private val galvenorRepo: NotificationApi,
) : MessageButtonPort {
    override fun invoke(messageKey: String, buttonKey: String?): Completable {
        // buttonKey is passed through unchanged even when null.
        return galvenorRepo.subscribeWithButton(
            messageKey = messageKey,
            buttonKey = buttonKey,
        )
    }
}
