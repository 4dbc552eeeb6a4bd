/*
 * Renders the search-results quick-filter bar as a horizontally scrolling FilterPickers row with
 * two pickers, baggage included and direct only. Their state comes from the QuickFilterItem flags,
 * and click and clear events are routed back by filter id to the caller's callbacks. The optional
 * filterState supplies the use-filters flag, the warning flag and the change count.
 */
package app.searchresults.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.filter2.FilterId
import filters.ui.SearchResultPickerState
import filters.ui.FilterPickers
import app.resources5.Strings
import app.search.ui.QuickFilterItem

@Composable
fun renderContent(
    item: QuickFilterItem,
    horizontalContentInset: Dp,
    onClickBaggageIncluded: () -> Unit,
    onClearBaggageIncluded: () -> Unit,
    onClickDirectSelected: () -> Unit,
    onClearDirectSelected: () -> Unit,
    onFiltersClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()
    
    val baggageIncludedTitle = stringResource(Strings.baggageIncluded)
    val directOnlyTitle = stringResource(Strings.directOnly)

    // Build filters map for each state change (baggage / direct)
    val filters = remember(item.isBaggageIncluded, item.isDirectSelected, item.isDirectAvailable) {
        // Each picker state is paired with a new mutableStateOf seeded from the same flag, and
        // mapOf keeps insertion order, so baggage comes before direct.
        mapOf(
            SearchResultPickerState(
                FilterId.WithBaggage,
                baggageIncludedTitle,
                item.isBaggageIncluded
            ) to mutableStateOf(item.isBaggageIncluded),
            SearchResultPickerState(
                FilterId.Transfer0,
                directOnlyTitle,
                item.isDirectSelected,
                item.isDirectAvailable
            ) to mutableStateOf(item.isDirectSelected)
        )
    }
    // A null filterState gives false, no warning and a count of 0.
    val shouldUseFilters = item.filterState != null
    val filterState = item.filterState
    val showWarning = filterState?.isActive ?: false
    val warningCount = filterState?.filterChangesCount ?: 0

    // Padding comes after horizontalScroll, so the start inset sits inside the scrolled content
    // and scrolls with it.
    val pickersModifier = modifier
        .horizontalScroll(scrollState)
        .padding(start = horizontalContentInset)

    FilterPickers(
        filters,
        shouldUseFilters,
        showWarning,
        { filterId ->
            when (filterId) {
                // Any id other than WithBaggage, Transfer0 included, goes to the direct callbacks.
                FilterId.WithBaggage -> onClickBaggageIncluded()
                else -> onClickDirectSelected()
            }
        },
        { filterId ->
            when (filterId) {
                FilterId.WithBaggage -> onClearBaggageIncluded()
                else -> onClearDirectSelected()
            }
        },
        onFiltersClick,
        pickersModifier,
        warningCount
    )

}
