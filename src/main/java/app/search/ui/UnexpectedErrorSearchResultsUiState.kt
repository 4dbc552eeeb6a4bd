/*
 * Search results screen state for an unexpected error. It carries the destination name and
 * optional search bar content. The animation state defaults to ANIMATE_FINISH and braraRiaState
 * defaults to NONE.
 */
package app.search.ui

import app.core.text.Text

data class UnexpectedErrorSearchResultsUiState(
    override val destinationInCityName: Text,
    override val searchBarText: SearchBarContent?,
    override val searchBarAnimationState: SearchBarAnimationState = SearchBarAnimationState.ANIMATE_FINISH,
    override val braraRiaState: BraraRiaState = BraraRiaState.NONE
) : SearchResultsUiState
