/*
 * Implements TokenSink by handing each token straight to NotificationApi.unsubscribe and returning
 * nothing.
 */
package app.subscriptions2

import app.notification.NotificationApi

class TokenSender(
    private val galvenorRepo: NotificationApi,
) : TokenSink {

    override fun invoke(token: String) {
        galvenorRepo.unsubscribe(token)
    }
}
