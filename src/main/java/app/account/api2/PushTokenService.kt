/*
 * Registers and unregisters a notification token for an auth token. Both calls only signal
 * completion or error.
 */
package app.account.api2

import io.reactivex.Completable

interface PushTokenService {

    fun registerPushToken(
        authToken: String,
        notificationToken: String,
    ): Completable

    fun unregisterPushToken(
        authToken: String,
        notificationToken: String,
    ): Completable
}
