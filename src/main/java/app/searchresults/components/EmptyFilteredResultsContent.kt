/*
 * Renders the search-results screen for the case where the current filters leave nothing to show:
 * the quick-filter content at the top, then an illustration with a title, a description and a
 * button that clears the filters. The scaffold shows the floating filter menu only when filter UI
 * state is present, and the menu's indicator mirrors that state's active flag. Every user action
 * is passed straight to a caller-supplied callback, and nothing here keeps state of its own.
 */
@file:JvmName("EmptyFilteredResultsContent")

package app.searchresults.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.resources5.Strings
import app.search.ui.FilterItemUiState
import app.search.ui.QuickFilterItem
import app.theme.Spacing
import filters.ui.FilterFloatingMenu

@Composable
internal fun render(
    quickFilterItem: QuickFilterItem,
    filterItemUiState: FilterItemUiState?,
    onClearFiltersClick: () -> Unit,
    onFiltersClick: () -> Unit,
    onClickBaggageIncluded: () -> Unit,
    onClearBaggageIncluded: () -> Unit,
    onClickDirectSelected: () -> Unit,
    onClearDirectSelected: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // For example, a null filterItemUiState hides the floating menu and makes showIndicator fall
    // back to false through the elvis operator. A state with isActive true shows the menu with its
    // indicator lit.
    SearchResultsContentScaffold(
        showFloatingContent = filterItemUiState != null,
        floatingContent = {
            FilterFloatingMenu(
                onFilterClick = onFiltersClick,
                onSortClick = {},
                modifier = it,
                showIndicator = filterItemUiState?.isActive ?: false,
            )
        },
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The horizontal inset depends on the item: if quickFilterItem.filterState is
                // non-null it is Spacing.blockSpacer, otherwise Spacing.contentPadding. The top
                // padding separates this content from the top of the scaffold.
                renderContent(
                    item = quickFilterItem,
                    horizontalContentInset = if (quickFilterItem.filterState != null) Spacing.blockSpacer else Spacing.contentPadding,
                    onClickBaggageIncluded = onClickBaggageIncluded,
                    onClearBaggageIncluded = onClearBaggageIncluded,
                    onClickDirectSelected = onClickDirectSelected,
                    onClearDirectSelected = onClearDirectSelected,
                    onFiltersClick = onFiltersClick,
                    modifier = Modifier.padding(top = Spacing.blockSpacer),
                )
                // Placed after the quick-filter content in the same top-aligned column, so it
                // appears below it. Its button invokes onClearFiltersClick.
                ErrorImageContainer(
                    title = stringResource(Strings.emptyFilteredResultsTitle),
                    description = stringResource(Strings.emptyFilteredResultsDescription),
                    imageVector = ImageVector.vectorResource(getEmptyDrawable()),
                    buttonText = stringResource(Strings.clearFilters),
                    onClick = onClearFiltersClick
                )
            }
        },
        modifier = modifier,
    )
}
