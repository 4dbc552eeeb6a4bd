/*
 * Builds the search-results itinerary close event. Its init block uses shared helpers to add, in
 * order, the search route, the selected variant's price, and the sorting parameters (the ticket's
 * position and the sorting type's analytics name).
 */
package analytics.events

import analytics2.analyticsName
import app.interval.SearchQuery
import app.search.filter.Sorting
import booking.analytics4.addSearchRoute
import booking.analytics4.addSortingParams
import booking.analytics4.addTicketPrice
import booking.search.SearchVariant
import params.AnalyticsEvent

internal class TicketItineraryCloseEvent(
    query: SearchQuery,
    selectedVariant: SearchVariant,
    sorting: Sorting,
    ticketIndex: Int,
) : AnalyticsEvent() {

    init {
        addSearchRoute(query)
        addTicketPrice(selectedVariant.price)
        addSortingParams(ticketIndex, sortingType = sorting.analyticsName)
    }

    override fun eventName(): String = "serp.ticket.itinerary.close"
}
