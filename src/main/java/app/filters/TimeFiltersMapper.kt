/*
 * Turns the three time filters into a map whose three keys are always present.
 */
package app.filters

import app.search.filter.ArrivalTimeFilter
import app.search.filter.DepartureTimeFilter
import app.search.filter.TravelTimeFilter

internal object TimeFiltersMapper : (Triple<DepartureTimeFilter?, ArrivalTimeFilter?, TravelTimeFilter?>) -> Any {
    override fun invoke(filters: Triple<DepartureTimeFilter?, ArrivalTimeFilter?, TravelTimeFilter?>): Any = mapOf(
        "departure_time" to filters.first,
        "arrival_time" to filters.second,
        "duration_time" to filters.third
    ).mapValues { it.value?.minuteInterval?.let { range -> listOf(range.start, range.endInclusive) } }
}
