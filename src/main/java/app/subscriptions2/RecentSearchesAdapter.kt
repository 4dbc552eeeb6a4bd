/*
 * Implements RecentSearchesSource by returning NotificationApi.getNotificationStatus directly, so
 * its completion or error passes through.
 */
package app.subscriptions2

import app.notification.NotificationApi
import io.reactivex.Completable

class RecentSearchesAdapter(
    private val galvenorRepo: NotificationApi,
) : RecentSearchesSource {

    override fun invoke(): Completable {
        return galvenorRepo.getNotificationStatus()
    }
}
