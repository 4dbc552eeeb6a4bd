/*
 * Screen state shown while results load; it always reports ANIMATE_LOADING, and braraRiaState
 * defaults to NONE.
 */
package app.search.ui

import app.core.text.Text

data class LoadingSearchResultsUiState(
    override val destinationInCityName: Text,
    override val searchBarText: SearchBarContent?,
    override val braraRiaState: BraraRiaState = BraraRiaState.NONE,
    val isFilterInQuickFiltersPlaced: Boolean,
    val isOneWayTrip: Boolean
) : SearchScreenState {

    override val searchBarAnimationState get() = SearchBarAnimationState.ANIMATE_LOADING
}
