package notification.domain

import io.reactivex.Completable

/** The device's push registration with the booking server and its notification state. */
interface NotificationsRepository {
    fun registerPushToken(authToken: String, notificationToken: String): Completable
    fun unregisterPushToken(authToken: String, notificationToken: String): Completable
    fun setBadgeCount(badgeCount: Int)
    fun hasBadge(): Boolean
}
