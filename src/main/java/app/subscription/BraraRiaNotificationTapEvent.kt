/*
 * Event for a tap on a price-subscription notification. Its parameters are exactly the map
 * produced by toSearchParams.
 */
package app.subscription

import app.interval.SearchQuery
import params.BasicParams

class BraraRiaNotificationTapEvent(
    searchQuery: SearchQuery,
) : BasicParams() {

    override val eventName: String
        get() = "price_subscription_notification_tap"

    init {
        addAll(searchQuery.toSearchParams())
    }
}
