/*
 * Builds the serp.filters.submit analytics event by comparing filter state in searchState.outbound
 * against searchState.offer and reporting only differences. After route and search parameters,
 * global filters (sort, baggage-only, transport mode) are added, then per-segment filters under a
 * "to_" prefix and, for two-trip queries, "back_". Every comparison runs through getChangedValue
 * with a selector.
 */
package app.filters

import analytics2.analyticsName
import app.interval.SearchQuery
import booking.analytics4.addSearchRoute
import booking.analytics4.addSearchParams
import booking.search.Offer
import booking.search.SearchResponse2
import params.AnalyticsEvent
import params.BaseParams
import java.util.LinkedList

internal class FiltersSubmitEvent(
    searchState: SearchResponse2,
    flexDatesCountDays: Int?,
) : AnalyticsEvent() {
    /**
     * Route and search parameters come from this query, and its trip count decides which segments
     * are reported.
     */
    private val query: SearchQuery = searchState.extras.getCurrencies()
    private val currentState: Offer = searchState.outbound
    private val initialState: Offer = searchState.offer

    init {
        addSearchRoute(query)
        addSearchParams(query, flexDatesCountDays)
        addGlobalFilters(this)
    }

    /**
     * Filters go in a fixed order; if only airlines changed outbound, this adds to_airlines and
     * to_filters_changed as [{filters: airlines}].
     */
    private fun addSegmentFilters(params: BaseParams, segmentIndex: Int, prefix: String) {
        val changed = LinkedList<String>()

        getChangedValue { it.getTickets()[segmentIndex].transfersCountFilter }?.let {
            addFilter(it, params, changed, prefix, "transfers", TransfersFilterMapper)
        }
        val departureTime = getChangedValue { it.getTickets()[segmentIndex].departureTimeFilter }
        val arrivalTime = getChangedValue { it.getTickets()[segmentIndex].arrivalTimeFilter }
        val durationTime = getChangedValue { it.getTickets()[segmentIndex].travelTimeFilter }
        // The three time filters share one time_filters entry, added if any changed, with
        // unchanged members passed as null.
        if (listOf(departureTime, arrivalTime, durationTime).any { it != null }) {
            addFilter(Triple(departureTime, arrivalTime, durationTime), params, changed, prefix, "time_filters", TimeFiltersMapper)
        }
        getChangedValue { it.getTickets()[segmentIndex].departuresFilter }?.let {
            addFilter(it, params, changed, prefix, "departure_airports", DepartureAirportsMapper)
        }
        getChangedValue { it.getTickets()[segmentIndex].arrivalsFilter }?.let {
            addFilter(it, params, changed, prefix, "arrival_airports", ArrivalAirportsMapper)
        }
        getChangedValue { it.getTickets()[segmentIndex].airlineFilter }?.let {
            addFilter(it, params, changed, prefix, "airlines", AirlinesFilterMapper)
        }

        // Written even when nothing changed, as an empty list.
        params.put("${prefix}filters_changed", changed.map { mapOf("filters" to it) })
    }

    /**
     * The value goes under the prefixed key, but changed records the bare name.
     */
    private fun <T> addFilter(value: T, params: BaseParams, changed: LinkedList<String>, prefix: String, name: String, mapper: Function1<T, Any?>) {
        params.put(prefix + name, mapper(value))
        changed.add(name)
    }

    private fun addGlobalFilters(params: BaseParams) {
        getChangedValue(SortTypeSelector)?.let {
            params.put("sort_type", it.analyticsName)
        }
        getChangedValue(BaggageOnlySelector)?.let {
            params.put("is_only_baggage_selected", it.enabled)
        }
        getChangedValue(TransportTypeSelector)?.let {
            params.put("transport_type", it.selectedModes)
        }

        // Only exactly two trips add back_ at index 1; one or three trips report just to_ at index
        // 0. Both offers need a ticket at each index used.
        val segmentsNumber = query.trips.size
        val prefixes = listOfNotNull("to_", if (segmentsNumber == 2) "back_" else null)
        prefixes.forEachIndexed { segmentIndex, prefix ->
            addSegmentFilters(params, segmentIndex, prefix)
        }
    }

    // Returns the current value, or null when it equals the initial one.
    private fun <T> getChangedValue(selector: Function1<Offer, T>): T? {
        val current = selector(currentState)
        val initial = selector(initialState)
        // Equality uses ==, so a null current value also returns null and reads as unchanged.
        return current.takeUnless { it == initial }
    }

    override val eventName: String get() = "serp.filters.submit"
}
