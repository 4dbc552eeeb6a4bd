/*
 * Builds the search-results itinerary open event. It starts with the same route, price and sorting
 * fields as the close event. It then adds flags for upsale, smart split and train segments, the
 * first trip's ISO departure and arrival times, and the sales booster names.
 */
package analytics.events

import analytics2.analyticsName
import app.interval.SearchQuery
import app.search.filter.Sorting
import booking.analytics4.addSearchRoute
import booking.analytics4.addSortingParams
import booking.analytics4.addTicketPrice
import booking.search.PromoType
import booking.search.SearchVariant
import datetime.DateFormats.formatIsoDateTime
import params.AnalyticsEvent
import serp.boosterNames
import value.types.TransportType

internal class TicketItineraryOpenEvent(
    query: SearchQuery,
    selectedVariant: SearchVariant,
    sorting: Sorting,
    ticketIndex: Int,
    hasUpsale: Boolean,
    boosters: List<PromoType>
) : AnalyticsEvent() {

    init {
        addSearchRoute(query)
        addTicketPrice(selectedVariant.price)
        addSortingParams(ticketIndex, sortingType = sorting.analyticsName)
        put("is_add_fare_available", hasUpsale)
        put("is_smart", selectedVariant.isSmartSplit())
        // True when any trip lists TRAIN among its transport types, and false for an empty trip
        // list.
        put(
            "has_train_segments",
            selectedVariant.trips.any { it.transportTypes.contains(TransportType.TRAIN) }
        )

        // first() throws if the variant has no trips, so callers must pass at least one trip. The
        // times of later trips are not sent.
        val route = selectedVariant.trips.first()
        put("departure_time", route.departureTime.formatIsoDateTime())
        put("arrival_time", route.arrivalTime.formatIsoDateTime())
        put("sales_boosters", boosters.boosterNames())
    }

    override fun eventName(): String = "serp.ticket.itinerary.open"
}
