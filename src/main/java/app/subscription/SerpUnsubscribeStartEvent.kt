/*
 * Event for starting an unsubscribe on the serp screen. It logs the query's route, departure date
 * and optional return date, plus the label of the placement. It sends no email or account id.
 */
package app.subscription

import app.core.DateUtils
import app.interval.SearchQuery
import app.subscriptions.SubscriptionListener.SubscriptionPlacement
import params.AnalyticsEvent

class SerpUnsubscribeStartEvent(
    unsubscribeType: SubscriptionPlacement,
    searchQuery: SearchQuery,
) : AnalyticsEvent() {

    override val eventName: String
        get() = "serp.price_subscription.unsubscribe.start"

    init {
        put("departure_iata_code", searchQuery.trips.first().departure.iataCode)
        put("arrival_iata_code", searchQuery.trips.first().arrival.iataCode)
        put("departure_date", DateUtils.formatIsoDate(searchQuery.trips.first().date.start.toDate()))
        // Null when the query has only one trip. first() above throws if there are none.
        val returnDate = searchQuery.trips.getOrNull(1)?.date?.start?.toDate()?.let { DateUtils.formatIsoDate(it) }
        put("return_date", returnDate)
        // The key is unsubscription_type, filled from the placement's label.
        put("unsubscription_type", unsubscribeType.label)
    }
}
