package app.subscriptions2

import we.b_2

interface RecentSearchesSource {
    /**
     * Returns the notification status from the notification API.
     */
    operator fun invoke(): b_2
}
