package app.subscriptions2

import app.notification.NotificationApi
import we.b_2

class RecentSearchesAdapter(
    private val galvenorRepo: NotificationApi,
) : RecentSearchesSource {

    override fun invoke(): b_2 {
        // Passes notificationStatus through unchanged and reads the property on every call.
        return galvenorRepo.getNotificationStatus()
    }
}
