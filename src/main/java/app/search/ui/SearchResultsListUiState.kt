/*
 * Results screen state once data is present: the shared search bar, BraraRia, filter and sorting
 * fields, plus the immutable list of rows to render.
 */
package app.search.ui

import kotlinx.collections.immutable.ImmutableList
import app.core.text.Text
import app.search.filter.Sorting

internal data class SearchResultsListUiState(

    override val destinationInCityName: Text,
    override val searchBarText: SearchBarContent?,
    override val searchBarAnimationState: SearchBarAnimationState,
    override val braraRiaState: BraraRiaState,
    override val filterState: FilterItemUiState?,
    override val selectedSorting: Sorting,
    override val isUseCarrierSortTitle: Boolean,

    val searchResultsList: ImmutableList<SearchResultItem>
) : SearchResultsState
