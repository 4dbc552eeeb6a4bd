/*
 * Builds SavedFilters from a search screen state by comparing the current outbound filters with
 * the initial search's defaults. Each trip filter's travel-time interval and the variant filter's
 * transfer duration are rewritten. A bound equal to its default becomes 0 at the low end or
 * Int.MAX_VALUE at the high end, and a changed bound is kept. All other filter fields are copied
 * unchanged from the current filters. The defaults and current filters are read once at
 * construction, and calling the instance produces the result.
 */
package app.search6

import app.search.filter.TransferDurationFilter
import app.search.filter.TravelTimeFilter
import app.trip.filters.TripFiltersImpl
import app.trip.filters.VariantFiltersImpl
import serp2.SerpScreenState

// Bounds that equal the default filter's bounds are saved as open bounds.
class FilterStateMapper(searchData: SerpScreenState): () -> SavedFilters {

    private val defaultTripFilters: List<TripFiltersImpl> = searchData.getSearchParams().initialSearch.tripFilters

    private val searchFilters = searchData.outbound.filters

    private val defaultVariantFilter = searchData.getSearchParams().initialSearch.variantFilters

    private fun mergeVariantPriceRange(
        filters: VariantFiltersImpl,
        defaultVariantFilter: VariantFiltersImpl
    ): TransferDurationFilter {
        val durationRange = filters.transferDuration
        val durationRangeDefault = defaultVariantFilter.transferDuration

        // Example: a current minimum of 30 against a default of 30 gives 0, while a current
        // minimum of 45 gives 45.
        val fromCurrency =
            durationRange.minDuration.takeIf {
                it != durationRangeDefault.minDuration
            } ?: 0

        val toCurrency =
            durationRange.maxDuration.takeIf {
                it != durationRangeDefault.maxDuration
            } ?: Int.MAX_VALUE

        return TransferDurationFilter(fromCurrency, toCurrency)
    }

    private fun mergeTripFilter(
        filters: TripFiltersImpl,
        defaultTripFilter: TripFiltersImpl
    ): TravelTimeFilter {
        val priceRange =
            filters.travelTimeFilter.minuteInterval
        val priceRangeDefault =
            defaultTripFilter.travelTimeFilter.minuteInterval

        val fromCurrency = priceRange.first.takeIf {
            it != priceRangeDefault.first
        } ?: 0

        // Example: a current interval of 60..600 against a default of 0..600 gives
        // 60..Int.MAX_VALUE.
        val toCurrency =
            priceRange.last.takeIf {
                it != priceRangeDefault.last
            } ?: Int.MAX_VALUE

        return TravelTimeFilter(
            IntRange(fromCurrency, toCurrency)
        )
    }

    /**
     * Trip filters are paired with defaults by index, so indexing throws when the default list has
     * fewer entries than the current one.
     */
    private fun mergeTripFilters(): List<TripFiltersImpl> = searchFilters.tripFilters.mapIndexed { i, tripFilter ->
        tripFilter.copy(
            travelTimeFilter = mergeTripFilter(tripFilter, defaultTripFilters[i])
        )
    }

    private fun buildVariantFilter(): VariantFiltersImpl = searchFilters.variantFilters.let { variantFilter ->
        variantFilter.copy(
            transferDuration = mergeVariantPriceRange(variantFilter, defaultVariantFilter)
        )
    }

    override fun invoke(): SavedFilters {
        val tripFilters = mergeTripFilters()
        val variantFilters = buildVariantFilter()

        val filters = searchFilters.copy(
            variantFilters = variantFilters,
            tripFilters = tripFilters,
        )
        return SavedFilters(filters)
    }
}
