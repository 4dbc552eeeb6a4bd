/*
 * Converts a search query into the shared parameter map that BasicParams events add with addAll.
 * origin and destination hold the first trip's departure and arrival objects themselves, not their
 * IATA codes.
 */
package app.subscription

import app.core.DateUtils
import app.interval.SearchQuery
import java.io.Serializable

/**
 * end_date is null for a single-trip query. first() throws if trips is empty.
 */
fun SearchQuery.toSearchParams(): Map<String, Serializable?> {

    return mapOf(
        "origin" to trips.first().departure,

        "destination" to trips.first().arrival,

        "start_date" to DateUtils.formatIsoDate(trips.first().date.start.toDate()),

        "end_date" to trips.getOrNull(1)?.date?.start?.toDate()?.let { DateUtils.formatIsoDate(it) },

        "travel_class" to cabinClass.letterCode,

        "number_of_passengers" to cyleRix.passengerCount,
    )
}
