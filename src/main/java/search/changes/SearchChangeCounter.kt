package search.changes

import app.search.filter.SearchFilters
import app.search.filter.SearchFilters2
import app.search.model.DurationRange
import booking.search.SearchResponse2

class SearchChangeCounter {
    /**
     * Returns 0 when the two lists differ in length. Otherwise each index pair adds up to 2: one
     * if departure time or airport differs, one if layover or stop differs. Example: 3 segments
     * where one differs in airport and stops gives 2.
     */
    private fun countChangedSegments(segments: List<SearchFilters2>, appliedSegments: List<SearchFilters2>): Int {
        if (segments.size != appliedSegments.size) return 0
        var counter = 0
        segments.forEachIndexed { index, filters ->
            val appliedFilters = appliedSegments[index]
            if (filters.departureTimeFilter != appliedFilters.departureTimeFilter
                || filters.airportFilter != appliedFilters.airportFilter
            ) {
                counter++
            }
            if (filters.layoverFilter != appliedFilters.layoverFilter
                || filters.stopFilter != appliedFilters.stopFilter) {
                counter++
            }
        }
        return counter
    }

    /**
     * Counts one per filter that is not at its default. Transfers add one per selected item, plus
     * one more when not all are selected.
     */
    private fun countOptionDifferences(filters: SearchFilters, range: DurationRange): Int {
        var options = 0

        if (filters.departureTime.isSet()) options++
        if (filters.transferDuration.items.isNotEmpty()) options++
        if (filters.duration.value != 0) options++
        if (filters.airports.items.isNotEmpty()) options++
        if (filters.priceRange.items.isNotEmpty()) options++
        if (filters.sorting.items.isNotEmpty()) options++
        if (filters.carriers.items.isNotEmpty()) options++
        if (filters.cities.items.isNotEmpty()) options++
        options+= filters.transfers.items.size
        if (!filters.transfers.isAll()) options++

        val minDuration = range.minDuration
        val maxDuration = range.maxDuration

        // Arrival time counts once if either bound differs from the default transfer duration
        // range.
        if (filters.arrivalTime.minValue != minDuration
            || filters.arrivalTime.maxValue != maxDuration) {
            options++
        }

        return options
    }

    /**
     * Total is filter option changes plus changed segments between offer and outbound.
     */
    fun countChanges(searchResult: SearchResponse2): Int {
        val range = searchResult.getSearchParams().defaultTransferDuration
        val offer = searchResult.offer.segments
        val inbound = searchResult.outbound.segments
        val filters = searchResult.outbound.filters

        val optionsChanges = countOptionDifferences(filters, range)
        val flightChanges = countChangedSegments(offer, inbound)

        return optionsChanges + flightChanges
    }
}
