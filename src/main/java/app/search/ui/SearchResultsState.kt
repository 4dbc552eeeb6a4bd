/*
 * Screen state with sorting and filter fields added; isFilterEmpty is true exactly when
 * filterState is null.
 */
package app.search.ui

import app.search.filter.Sorting

interface SearchResultsState : SearchScreenState {

    val selectedSorting: Sorting
    val filterState: FilterItemUiState?
    val isUseCarrierSortTitle: Boolean

    val isFilterEmpty: Boolean
        get() = filterState == null
}
