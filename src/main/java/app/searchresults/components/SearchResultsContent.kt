/*
 * Shows search results as a vertical scrolling list of mixed items, with a floating filter and
 * sort menu over the list when filter state is present. SearchResultsContent hands both parts to
 * SearchResultsContentScaffold. SearchResultsList turns each SearchResultItem into its own
 * composable inside a LazyColumn. Variant groups are keyed by groupId, so a card keeps its
 * identity when groups reorder. Click callbacks are not run in this file; each one is passed down
 * to the child composables.
 */
package app.searchresults.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import app.search.ui.FilterItemUiState
import app.search.ui.BraraRiaListItem
import app.search.ui.QuickFilterItem
import app.search.ui.RzdTicketBannerItem
import app.search.ui.SearchResultItem
import app.search.ui.SearchVariantGroupItem
import app.theme.Spacing
import filters.ui.FilterFloatingMenu

/**
 * A null filterState hides the floating menu. A non-null one shows it, with an indicator that
 * follows isActive. onFiltersClick is wired to both the floating menu and the quick filter row in
 * the list.
 */
@Composable
internal fun SearchResultsContent(
    searchResultsList: ImmutableList<SearchResultItem>,
    filterState: FilterItemUiState?,
    onBraraRiaClick: () -> Unit,
    onSearchVariantCardClick: (groupId: String) -> Unit,
    onClickBaggageIncluded: () -> Unit,
    onClearBaggageIncluded: () -> Unit,
    onClickDirectSelected: () -> Unit,
    onClearDirectSelected: () -> Unit,
    onFiltersClick: () -> Unit,
    onSortClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The floatingContent lambda gets its own modifier from the scaffold, which shadows the outer
    // parameter. The menu takes that inner modifier, while the outer one goes to the scaffold
    // itself.
    SearchResultsContentScaffold(
        showFloatingContent = filterState != null,
        floatingContent = { modifier ->
            FilterFloatingMenu(
                showIndicator = filterState?.isActive ?: false,
                onFilterClick = onFiltersClick,
                onSortClick = onSortClick,
                modifier = modifier,
            )
        },
        content = {
            SearchResultsList(
                searchResultsList = searchResultsList,
                onBraraRiaClick = onBraraRiaClick,
                onClickBaggageIncluded = onClickBaggageIncluded,
                onClearBaggageIncluded = onClearBaggageIncluded,
                onClickDirectSelected = onClickDirectSelected,
                onClearDirectSelected = onClearDirectSelected,
                onFiltersClick = onFiltersClick,
                onSearchVariantCardClick = onSearchVariantCardClick,
            )
        },
        modifier = modifier,
    )
}

/**
 * The opt-in covers animateItem, which animates variant cards between the stable groupId
 * keys when groups reorder.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SearchResultsList(
    searchResultsList: ImmutableList<SearchResultItem>,
    onBraraRiaClick: () -> Unit,
    onSearchVariantCardClick: (groupId: String) -> Unit,
    onClickBaggageIncluded: () -> Unit,
    onClearBaggageIncluded: () -> Unit,
    onClickDirectSelected: () -> Unit,
    onClearDirectSelected: () -> Unit,
    onFiltersClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding here is only vertical, and items are spaced evenly. Each item adds its own
    // horizontal padding, which lets the quick filter row use a different inset from the cards.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = Spacing.medium),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        // All non-variant items of one class get the same key. LazyColumn throws on duplicate
        // keys, so the list may hold at most one item of each such type.
        items(
            items = searchResultsList,
            // Variant groups are keyed by their id, every other item by its type name
            key = { item ->
                when (item) {
                    is SearchVariantGroupItem -> item.groupId
                    else -> item::class.java.simpleName
                }
            },
            contentType = { it },
        ) { item ->
            when (item) {
                // The banner and BraraRia entries are matched by equality, not by type check. The
                // quick filter row is inset by medium when its filterState is set and by small
                // otherwise. Item types with no branch render nothing.
                RzdTicketBannerItem -> RzdTicketBanner(
                    modifier = Modifier.padding(horizontal = Spacing.medium),
                )

                // Variant cards below call animateItem before padding, so the animation moves the
                // whole padded slot. Their card click passes the groupId out to the caller.
                BraraRiaListItem -> BraraRiaItemContent(
                    onClick = onBraraRiaClick,
                    modifier = Modifier.padding(horizontal = Spacing.medium),
                )

                is QuickFilterItem -> renderContent(
                    item = item,
                    horizontalContentInset = Spacing.medium.takeIf { item.filterState != null } ?: Spacing.small,
                    onClickBaggageIncluded = onClickBaggageIncluded,
                    onClearBaggageIncluded = onClearBaggageIncluded,
                    onClickDirectSelected = onClickDirectSelected,
                    onClearDirectSelected = onClearDirectSelected,
                    onFiltersClick = onFiltersClick,
                )

                is SearchVariantGroupItem -> SearchVariantItemCard(
                    item = item,
                    onCardClick = onSearchVariantCardClick,
                    modifier = Modifier
                        .animateItem()
                        .padding(horizontal = Spacing.medium),
                )

                else -> {}
            }
        }
    }
}
