/*
 * Builds the results screen state from one result summary. It derives the filter value space and a
 * default filtered state from the result. When saved filters are present, it refines the value
 * space with them and uses the refined state as both the applied and the modified state.
 */
package app.search6

import app.filter.SearchResultsComparatorFactory
import app.search.filter2.SearchFilters
import serp2.FilteredState
import serp2.SerpScreenState
import app.trip.filters.FiltersImpl
import booking.search.ResultSummary

class SearchResultBuilder(
    private val searchResult: ResultSummary,
    private val previousFilters: SavedFilters?
) : () -> SerpScreenState {
    /**
     * Built from the result's carriers and passed as the sorter factory to each filtered state
     * built here.
     */
    private val extraFilters = SearchResultsComparatorFactory(searchResult.extras.getCarriers())

    private fun buildResultFilters(
        filters: FiltersImpl
    ): FilteredState = FilteredState.create(
        filters = filters,
        allVariants = searchResult.getVariants(),
        advertisements = searchResult.notes,
        sorterFactory = extraFilters
    )

    override fun invoke(): SerpScreenState {
        val filters = SearchFilters.fromSearchResult(searchResult)
        val defaultFilters = buildResultFilters(filters.initialSearch)
        // A local copy lets the null check smart-cast the nullable property.
        val previousFilters = previousFilters
        if (previousFilters == null) {
            return SerpScreenState(
                searchResult = searchResult,
                filtersValueSpace = filters,
                defaultState = defaultFilters
            )
        }

        // Applied and modified states start as the same object.
        return filters
            .refine(previousFilters.filters)
            .let(::buildResultFilters)
            .let { state ->
                SerpScreenState(
                    searchResult = searchResult,
                    filtersValueSpace = filters,
                    defaultState = defaultFilters,
                    appliedState = state,
                    modifiedState = state,
                )
            }
    }
}
