package app.subscriptions2

import we.b_2

interface MessagePort {
    /**
     * Subscribes by message key through the notification API.
     */
    operator fun invoke(
        messageKey: String,
    ): b_2

}
