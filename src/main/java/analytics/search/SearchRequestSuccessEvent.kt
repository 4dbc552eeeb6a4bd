/*
 * Analytics event for a successful search that records the route, the search parameters, the
 * result count and where train and smart-split variants first appear by price.
 */
package analytics.search

import app.interval.SearchQuery
import booking.analytics4.addSearchRoute
import booking.analytics4.addSearchParams
import booking.search.SearchVariant
import params.AnalyticsEvent
import value.types.TransportType

class SearchRequestSuccessEvent(
    searchQuery: SearchQuery,
    flexDatesCountDays: Int?,
    results: List<SearchVariant>
) : AnalyticsEvent() {
    init {
        addSearchRoute(searchQuery)
        addSearchParams(searchQuery, flexDatesCountDays)
        putParam("tickets", results.size)

        // Later indexes refer to this ascending price order, not arrival order; sortedBy is
        // stable, so equal prices keep their input order.
        val sortedByPriceResults = results.sortedBy { it.price.amount }

        val firstTrainIndex = sortedByPriceResults.indexOfFirst {
            it.trips.any { trip -> trip.segments.any { segment -> segment.vehicleType == TransportType.TRAIN } }
        }
        // When no variant has a train segment, the -1 from indexOfFirst is sent as null.
        putParam("first_train_index", firstTrainIndex.takeIf { it != -1 })

        val firstSmartSplitIndex = sortedByPriceResults.indexOfFirst { it.trips.any { trip -> trip.isSmartSplit } }
        // Unlike the train index, a missing smart-split variant is sent as -1, with the flag
        // false.
        if (firstSmartSplitIndex != -1) {
            putParam("first_smart_index", firstSmartSplitIndex)
            putParam("is_smart_presented", true)
        } else {
            putParam("first_smart_index", -1)
            putParam("is_smart_presented", false)
        }
    }

    override fun eventName(): String {
        return "serp.request.success"
    }
}
