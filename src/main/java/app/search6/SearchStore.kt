/*
 * Holds the search screen's load state together with the last saved filters, and builds a new
 * store for each change instead of mutating itself. dispatch maps a screen action over the current
 * state and recomputes the saved filters only for ApplyChanges or ResetFilters. updateSearchState
 * turns a successful summary into a screen state and passes on the saved filters when asked. For
 * other results it keeps the saved filters. All empty stores share one instance.
 */
package app.search6

import app.search.filters.ApplyChanges
import app.search.filters.ResetFilters
import app.search.filters.ScreenAction
import booking.search.ResultSummary
import datetime.Result
import datetime.getValueOrNull
import serp2.SerpScreenState

class SearchStore private constructor(
    val searchState: Result<SerpScreenState>,
    private val savedFilters: SavedFilters?
) {
    companion object {
        private val initialStore = SearchStore(
            searchState = Result.Idle,
            savedFilters = null,
        )

        fun empty(): SearchStore = initialStore
    }

    fun dispatch(action: ScreenAction): SearchStore {
        val newState = searchState.map { it.handleAction(action) }
        return if (action == ApplyChanges || action == ResetFilters) {
            val searchResult = newState.getValueOrNull()
            // If the mapped state yields no value, the previous saved filters are kept.
            val filters = searchResult?.let { buildSavedFilters(it) } ?: savedFilters
            SearchStore(newState, filters)
        } else {
            SearchStore(newState, savedFilters)
        }
    }

    private fun buildSavedFilters(searchResult: SerpScreenState): SavedFilters {
        return FilterStateMapper(searchResult)()
    }

    fun updateSearchState(newSearchState: Result<ResultSummary>, keepFilters: Boolean): SearchStore {
        return when (newSearchState) {
            is Result.Success -> {
                val summary = newSearchState.data
                // Without keepFilters, or when nothing is saved, the builder receives null.
                val filters = if (savedFilters != null && keepFilters) savedFilters else null
                val searchResult = SearchResultBuilder(summary, filters)()
                // Saved filters are always rebuilt from the fresh screen state after a success,
                // whether or not earlier ones were reused.
                SearchStore(Result.Success(searchResult), buildSavedFilters(searchResult))
            }
            is Result.Failure -> copy(searchState = newSearchState)
            is Result.Idle -> copy(searchState = newSearchState)
            is Result.Loading -> copy(searchState = newSearchState)
        }
    }

    private fun copy(
        searchState: Result<SerpScreenState> = this.searchState,
        savedFilters: SavedFilters? = this.savedFilters
    ): SearchStore {
        return SearchStore(searchState, savedFilters)
    }
}
