/*
 * A closed set of subscription states in which only Subscribed carries data, its SearchQuery, so a
 * when that lists every case needs no else branch.
 */
package app.subscription2

import app.interval.SearchQuery

sealed interface SubscriptionState {
    data class Subscribed(
        val searchQuery: SearchQuery
    ) : SubscriptionState

    data object NeedAuthorization : SubscriptionState

    data object NotificationsUnavailable : SubscriptionState

    data object NotSubscribed : SubscriptionState

    data object InternetRequired : SubscriptionState
}
