/*
 * Implements MessagePort by forwarding the message key to NotificationApi.subscribe and returning
 * that Completable untouched.
 */
package app.subscriptions2

import app.notification.NotificationApi
import io.reactivex.Completable

class MessageAdapter(
    private val galvenorRepo: NotificationApi,
) : MessagePort {
    override fun invoke(messageKey: String): Completable {
        return galvenorRepo.subscribe(messageKey)
    }
}
