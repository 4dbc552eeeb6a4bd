/*
 * Event for a successful subscribe. It records the source as its lowercased name under the
 * subscription_type key, the first trip's route and departure date, and a return date when the
 * query has a second trip.
 */
package app.subscription

import app.core.DateUtils
import app.interval.SearchQuery
import app.subscriptions.SubscriptionListener.SubscriptionSource
import params.AnalyticsEvent
import ru.zenvinex.core.main.utils.toLowerCaseEnglish

class SubscribeSuccessEvent(
    subscriptionType: SubscriptionSource,
    searchQuery: SearchQuery,
) : AnalyticsEvent() {

    override val eventName: String
        get() = "price_subscription.subscribe.success"

    init {
        put(
            "subscription_type",
            subscriptionType.name.toLowerCaseEnglish(),
        )
        // first() throws on an empty trips list, so callers must pass a query with at least one
        // trip.
        put("departure_iata_code", searchQuery.trips.first().departure.iataCode)
        put("arrival_iata_code", searchQuery.trips.first().arrival.iataCode)
        put("departure_date", DateUtils.formatIsoDate(searchQuery.trips.first().date.start.toDate()))
        // Null for a one-way query.
        val returnDate = searchQuery.trips.getOrNull(1)?.date?.start?.toDate()?.let { DateUtils.formatIsoDate(it) }
        put("return_date", returnDate)
    }
}
