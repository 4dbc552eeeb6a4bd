/*
 * Fields shared by search screen states, with a companion factory for the initial loading state.
 */
package app.search.ui

import app.core.text.Text

interface SearchScreenState {

    val destinationInCityName: Text
    val searchBarText: SearchBarContent?
    val searchBarAnimationState: SearchBarAnimationState
    val braraRiaState: BraraRiaState

    companion object {

        /**
         * Only the quick-filter flag comes from the caller; search bar content is null, the trip
         * is one-way, and braraRiaState keeps its NONE default.
         */
        fun createLoadingState(isFilterInQuickFiltersPlaced: Boolean): LoadingSearchResultsUiState {
            return LoadingSearchResultsUiState(
                destinationInCityName = Text.ofString(),
                searchBarText = null,
                isFilterInQuickFiltersPlaced = isFilterInQuickFiltersPlaced,
                isOneWayTrip = true
            )
        }
    }
}
