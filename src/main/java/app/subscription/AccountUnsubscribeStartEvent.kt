/*
 * Builds the event for starting an unsubscribe from the account price-subscription screen. init
 * reads the route and departure date from the first trip and the return date from an optional
 * second trip.
 */
package app.subscription

import app.core.DateUtils
import app.interval.SearchQuery
import params.AnalyticsEvent

class AccountUnsubscribeStartEvent(
    email: String?,
    accountId: String,
    searchQuery: SearchQuery,
) : AnalyticsEvent() {

    override val eventName: String
        get() = "account.price_subscription.unsubscribe.start"

    init {
        put("email", email.orEmpty())
        put("account_id", accountId)
        // first() throws if the query has no trips, so at least one trip is required.
        put("departure_iata_code", searchQuery.trips.first().departure.iataCode)
        put("arrival_iata_code", searchQuery.trips.first().arrival.iataCode)
        put("departure_date", DateUtils.formatIsoDate(searchQuery.trips.first().date.start.toDate()))
        // Null for a one-way query with a single trip.
        val returnDate = searchQuery.trips.getOrNull(1)?.date?.start?.toDate()?.let { DateUtils.formatIsoDate(it) }
        put("return_date", returnDate)
    }
}
