/*
 * Whole main screen state; history starts empty and the old-Android banner starts hidden unless
 * set.
 */
package app.mainscreen.state

import app.tripsearch.SearchFormUiState

data class MainScreenUiState(
    val searchFormUiState: SearchFormUiState,
    val searchHistory: List<SearchHistoryItem> = emptyList(),
    val headerState: MainScreenHeaderUiState,
    val isOldAndroidVersionBanner: Boolean = false,
)
