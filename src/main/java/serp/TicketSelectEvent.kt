/*
 * Builds the analytics event for selecting a ticket in search results. The init block fills in
 * route, price and sorting, then a one-element fare list, trip flags, and overall departure and
 * arrival times. It ends with a flattened list of per-segment maps and the booster names.
 */
package serp

import app.search.filter.Sorting
import app.interval.SearchQuery
import analytics2.analyticsName
import booking.search.PromoType
import booking.search.SearchVariant
import booking.analytics4.addSearchRoute
import booking.analytics4.addSortingParams
import booking.analytics4.addTicketPrice
import params.AnalyticsEvent
import value.types.TransportType
import datetime.DateFormats.formatIsoDateTime

class TicketSelectEvent(
    query: SearchQuery,
    selectedVariant: SearchVariant,
    sorting: Sorting,
    ticketIndex: Int,
    boosters: List<PromoType>,
) : AnalyticsEvent() {
    override fun name() = "serp.ticket.select"

    init {
        addSearchRoute(query)
        addTicketPrice(selectedVariant.price)
        // The ticket index goes in as the position, with null for the second sorting argument.
        addSortingParams(ticketIndex, null, sorting.analyticsName)
        val baggage = selectedVariant.baggage
        // The fare is a list with a single map holding the total cost and whether baggage is
        // present.
        this["fare"] = listOf(
            mapOf(
                "total_cost" to selectedVariant.price.amount,
                "is_baggage_included" to baggage.isPresent
            )
        )
        this["is_smart"] = selectedVariant.isSmartSplit()
        this["has_train_segments"] = selectedVariant.trips.any { TransportType.TRAIN in it.transportTypes }
        // first() and last() throw if the variant has no trips, so at least one trip is required.
        this["departure_time"] = selectedVariant.trips.first().departureTime.formatIsoDateTime()
        this["arrival_time"] = selectedVariant.trips.last().arrivalTime.formatIsoDateTime()
        // Trips and their segments become one flat list in which segment_index is the 1-based trip
        // number and part_index is the 0-based position within that trip. For example, trips with
        // two segments and one segment give the pairs (1,0), (1,1) and (2,0). Every entry repeats
        // the same ticket index.
        val segments = selectedVariant.trips.withIndex()
            .map { (segmentIndex, route) ->
                route.segments.withIndex().map { (partIndex, segment) ->
                    mapOf(
                        "segment_index" to segmentIndex + 1,
                        "ticket_index" to ticketIndex,
                        "part_index" to partIndex,
                        "departure_code" to segment.origin.code,
                        "arrival_code" to segment.destination.code,
                        "departure_time" to segment.departureTime.formatIsoDateTime(),
                        "arrival_time" to segment.arrivalTime.formatIsoDateTime(),
                        "flight_time_mins" to segment.durationMinutes,
                        "operating_carrier" to segment.cabinClass.operating,
                        "marketing_carrier" to segment.cabinClass.marketing,
                        "marketing_flight_number" to segment.flightNumber
                    )
                }
            }
            .flatten()
        this["segments"] = segments
        this["sales_boosters"] = boosters.boosterNames()
    }

}

/**
 * Lets the init block use index assignment such as this["key"] = value, which forwards to put.
 */
private operator fun AnalyticsEvent.set(key: String, value: Any?) = put(key, value)
