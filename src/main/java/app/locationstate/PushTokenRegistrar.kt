/*
 * Implements the notifications repository by forwarding push token registration and unregistration
 * to the push token service, with each call subscribed on the IO scheduler. It also keeps a
 * context for the notification manager calls.
 */
package app.locationstate

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.account.api2.PushTokenService
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import notification.domain.NotificationsRepository

internal class PushTokenRegistrar(
    private val bookingPushesDataSource: PushTokenService,
    private val context: Context
): NotificationsRepository {
    override fun unregisterPushToken(
        authToken: String,
        notificationToken: String
    ): Completable {
        // The service Completable is subscribed on the IO scheduler, so subscribing from the main
        // thread does not start the service call there; its completion or error passes through
        // unchanged.
        return bookingPushesDataSource
            .unregisterPushToken(authToken,notificationToken)
            .subscribeOn(Schedulers.io())
    }

    override fun registerPushToken(authToken: String, notificationToken: String): Completable {
        return bookingPushesDataSource
            .registerPushToken(authToken,notificationToken)
            .subscribeOn(Schedulers.io())
    }

    override fun setBadgeCount(badgeCount: Int) {
        NotificationManagerCompat.from(context).cancel(badgeCount)
    }

    override fun hasBadge(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
