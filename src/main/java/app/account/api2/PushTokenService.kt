package app.account.api2

import we.b_2

/**
 * Both calls pair the notification token with the account's authToken.
 */
interface PushTokenService {

    fun registerPushToken(
        authToken: String,
        notificationToken: String,
    ): b_2

    fun unregisterPushToken(
        authToken: String,
        notificationToken: String,
    ): b_2
}
