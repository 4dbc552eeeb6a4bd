/*
 * Carries the empty error results state; animation and braraRiaState default to ANIMATE_FINISH and
 * NONE, and getDestination returns destinationInCityName.
 */
package app.search.ui

import app.core.text.Text

/**
 * Экран с ошибками загрузки
 */
public data class EmptyErrorSearchResultsUiState internal constructor(
    override val destinationInCityName: Text,
    override val searchBarText: SearchBarContent?,
    override val searchBarAnimationState: SearchBarAnimationState = SearchBarAnimationState.ANIMATE_FINISH,
    override val braraRiaState: BraraRiaState = BraraRiaState.NONE
) : SearchResultsUiState {

    fun getDestination(): Text = destinationInCityName
}
