/*
 * Computes one count of filter changes for a search response by adding two tallies: option filters
 * that differ from their default state, and per-segment date or time filters that differ between
 * two ticket lists. countChanges reads the date range, both ticket lists and the filters from the
 * response. It passes them to the two private counters and sums the results. The class holds no
 * state, so calls can come in any order.
 */
package search.changes

import app.search.filter.SearchFilters
import app.search.filter.SearchFilters2
import app.search.model.DurationRange
import booking.search.SearchResponse2

class SearchChangeCounter {
    /**
     * Segments are compared position by position, and lists of different lengths give 0 rather
     * than a partial count. Each segment adds up to 2: one if its arrival date or time differs and
     * one if its departure date or time differs, so two segments with only arrival changes give 2.
     */
    private fun countChangedSegments(segments: List<SearchFilters2>, appliedSegments: List<SearchFilters2>): Int {
        if (segments.size != appliedSegments.size) return 0
        var counter = 0
        segments.forEachIndexed { index, filters ->
            val appliedFilters = appliedSegments[index]
            if (filters.arrivalDateFilter != appliedFilters.arrivalDateFilter
                || filters.arrivalTimeFilter != appliedFilters.arrivalTimeFilter
            ) {
                counter++
            }
            if (filters.departureDateFilter != appliedFilters.departureDateFilter
                || filters.departureTimeFilter != appliedFilters.departureTimeFilter) {
                counter++
            }
        }
        return counter
    }

    /**
     * Adds one per enabled toggle or non-empty selection, plus the size of availableTransferCount,
     * so three available transfer counts alone contribute 3.
     */
    private fun countOptionDifferences(filters: SearchFilters, range: DurationRange): Int {
        var options = 0

        if (filters.onlyWithBaggage.enabled) options++
        if (filters.transportModeFilter.selectedModes.isNotEmpty()) options++
        if (filters.everyTripDuration.selectedDuration != 0) options++
        if (filters.firstCityAirportsFilter.selectedAirports.isNotEmpty()) options++
        if (filters.secondCityAirportsFilter.selectedAirports.isNotEmpty()) options++
        if (filters.airplaneTypeFilter.selectedCodes.isNotEmpty()) options++
        if (filters.airlineCarriersFilter.selectedAirlines.isNotEmpty()) options++
        if (filters.transferCitiesFilter.selectedCities.isNotEmpty()) options++
        options+= filters.transferMiscOptions.availableTransferCount.size
        if (!(filters.transferMiscOptions.isNightTransfer && filters.transferMiscOptions.isAirportChange)) options++

        val minDuration = range.minDuration
        val maxDuration = range.maxDuration

        if (filters.transferDuration.minDuration != minDuration
            || filters.transferDuration.maxDuration != maxDuration) {
            options++
        }

        return options
    }

    fun countChanges(searchResult: SearchResponse2): Int {
        val range = searchResult.getSearchParams().getDates()
        val offer = searchResult.offer.getTickets()
        val inbound = searchResult.outbound.getTickets()
        val filters = searchResult.outbound.tariff

        val optionsChanges = countOptionDifferences(filters, range)
        val flightChanges = countChangedSegments(offer, inbound)

        return optionsChanges + flightChanges
    }
}
