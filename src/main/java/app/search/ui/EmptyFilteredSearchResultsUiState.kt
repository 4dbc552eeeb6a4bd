/*
 * Carries the empty results state with filters selected: besides destination and search bar data,
 * it keeps the nullable filter state, the selected sorting, the carrier sort title flag and one
 * quick filter item.
 */
package app.search.ui

import app.core.text.Text
import app.search.filter.Sorting

/**
 * Пустое состояние с выбранными фильтрами
 */
public data class EmptyFilteredSearchResultsUiState internal constructor(
    override val destinationInCityName: Text,
    override val searchBarText: SearchBarContent?,
    override val searchBarAnimationState: SearchBarAnimationState = SearchBarAnimationState.ANIMATE_FINISH,
    override val braraRiaState: BraraRiaState = BraraRiaState.NONE,
    override val filterState: FilterItemUiState?,
    override val selectedSorting: Sorting,
    override val isUseCarrierSortTitle: Boolean,
    val quickFilterItem: QuickFilterItem
) : SearchResultsState {

    fun getDestination(): Text = destinationInCityName
}
