/*
 * Renders the search results screen as a Scaffold with a collapsing top bar and a body chosen by
 * the runtime type of the screen state. The top bar holds the destination title, action icons and
 * a search data bar. Every user action goes out as a SearchIntent through the single
 * onTriggerEvent callback, so state changes happen outside these composables and come back in a
 * new state. The only local state is whether the sorting bottom sheet is open, and
 * rememberSaveable keeps it across configuration changes. A LaunchedEffect asks the host to show a
 * price-tracking snackbar when braraRiaState becomes ACTIVATED.
 */
package app.search.intent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.searchresults.components.render as EmptyFilteredResultsContent
import app.searchresults.components.ErrorSearchResultsContent
import app.searchresults.components.ShimmerLoadingContent
import app.searchresults.components.SearchResultsContent as SearchResultsListContent
import app.searchresults.components.SearchDataBar
import app.icons.ArrowLeftOutlined24
import app.icons.NotificationOutlined24
import app.icons.SortUpwardsOutlined16
import app.common.holder.SharedHolder
import ru.zenvinex.core.main.utils.toSentenceCase
import bravarel.SortingVariantBottomSheet
import text.asComposableText
import app.designsystem.AppTheme
import app.theme.Spacing
import app.theme.TextStyles
import app.search.ui.EmptyFilteredSearchResultsUiState
import app.search.ui.LoadingSearchResultsUiState
import app.search.ui.BraraRiaState
import app.search.ui.SearchResultsListUiState
import app.search.ui.SearchResultsState
import app.search.ui.SearchResultsUiState
import app.search.ui.SearchScreenState

/**
 * Puts the TopAppBar and the SearchDataBar in one shadowed Column so they read as a single
 * elevated header. The scrollBehavior passed in must be the one wired to the Scaffold's
 * nestedScroll, or the collapse and the search bar padding will not follow content scrolling.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class) // For TopAppBar
private fun SearchResultsTopBar(
    state: SearchScreenState,
    scrollBehavior: TopAppBarScrollBehavior,
    onBackClick: () -> Unit,
    onSortClick: () -> Unit,
    onTriggerEvent: (SearchIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .shadow(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Both the normal and the scrolled container colors are surface, so the bar does not
        // change color as content scrolls under it. The title is kept to one ellipsized line.
        TopAppBar(
            title = {
                Text(
                    text = state.destinationInCityName.asComposableText().toSentenceCase(),
                    color = AppTheme.colors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.mobileHeadlineH4Default()
                )
            },
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    Icon(
                        imageVector = SharedHolder.ArrowLeftOutlined24,
                        contentDescription = null
                    )
                }
            },
            actions = {
                SearchResultsActions(
                    state = state,
                    onTriggerEvent = onTriggerEvent,
                    onSortClick = onSortClick
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = AppTheme.colors.surface,
                scrolledContainerColor = AppTheme.colors.surface
            ),
            scrollBehavior = scrollBehavior
        )
        // with(state) lets searchBarText and searchBarAnimationState be read directly. The bar's
        // own callbacks become intents. For the top padding, a collapsedFraction of 0 gives 0 and
        // 0.5 gives half of Spacing.horizontalPadding.
        with(state) {
            SearchDataBar(
                content = searchBarText,
                animationState = searchBarAnimationState,
                onAnimationFinished = { onTriggerEvent(SearchIntent.OnSearchBarAnimationFinished) },
                onSearchLineClick = { onTriggerEvent(SearchIntent.OnSearchLineClick) },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = AppTheme.colors.surface)
                    .padding(
                        start = Spacing.horizontalPadding,
                        // Top padding follows how far the app bar has collapsed
                        top = Spacing.horizontalPadding * scrollBehavior.state.collapsedFraction,
                        end = Spacing.horizontalPadding,
                        bottom = Spacing.verticalPadding
                    )
            )
        }
    }
}

/**
 * Public entry point that wires the top bar, the body content and the sort sheet to the same state
 * and intent callback. Showing the snackbar is left to the caller through
 * showTrackingPriceChangesSnackBar.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class) // For TopAppBarDefaults and BottomSheetDefaults
fun SearchResultsScreen(
    state: SearchScreenState,
    onTriggerEvent: (intent: SearchIntent) -> Unit,
    onBackClick: () -> Unit,
    showTrackingPriceChangesSnackBar: (onSubscribeClick: () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = BottomSheetDefaults.windowInsets,
) {
    // Saveable, so an open sort sheet stays open after rotation or process recreation.
    var showSortVariantsSheet by rememberSaveable { mutableStateOf(false) }
    // Toggles the sheet and sends OnSortOpen only on the false-to-true transition. With the sheet
    // closed, a tap opens it and sends OnSortOpen. With it open, a tap closes it and sends
    // nothing.
    val onHandleSortVariantsClick = {
        showSortVariantsSheet = !showSortVariantsSheet
        if (showSortVariantsSheet) {
            onTriggerEvent(OnSortOpen)
        }
    }
    // With enterAlways, the app bar scrolls away as content scrolls up and returns as soon as the
    // user scrolls back down.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // The nestedScroll connection feeds the body's scroll deltas into scrollBehavior, which drives
    // both the TopAppBar collapse and the search bar's top padding.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            SearchResultsTopBar(
                state = state,
                scrollBehavior = scrollBehavior,
                onBackClick = onBackClick,
                onSortClick = onHandleSortVariantsClick,
                onTriggerEvent = onTriggerEvent
            )
        },
        containerColor = AppTheme.colors.background,
        contentColor = AppTheme.colors.background
    ) { innerPadding ->
        SearchResultsContent(
            state = state,
            onTriggerEvent = onTriggerEvent,
            onSortClick = onHandleSortVariantsClick,
            modifier = Modifier.padding(innerPadding)
        )
    }
    // The sheet needs both the flag and a SearchResultsState, whose smart cast gives access to
    // selectedSorting. If the state switches to another type while the flag is true, the sheet
    // disappears but the flag stays set. It reappears when a SearchResultsState returns. Picking a
    // variant sends OnSortSelected and closes the sheet, while dismissing closes it without an
    // intent.
    if (showSortVariantsSheet && state is SearchResultsState) {
        SortingVariantBottomSheet(
            selectedVariant = state.selectedSorting.variant,
            isDescending = state.selectedSorting.descending,
            onVariantSelected = {
                onTriggerEvent(SearchIntent.OnSortSelected(variant = it))
                showSortVariantsSheet = false
            },
            onDismissRequest = { showSortVariantsSheet = false },
            windowInsets = windowInsets
        )
    }
    // Because this is keyed on braraRiaState, the snackbar is requested only when the
    // value changes to ACTIVATED, not on every recomposition. A repeated ACTIVATED value does not
    // request it again.
    LaunchedEffect(key1 = state.braraRiaState) {
        // The lambda handed to the host sends OnCancelBraraRiaClick when the snackbar action calls
        // it.
        if (state.braraRiaState == BraraRiaState.ACTIVATED) {
            showTrackingPriceChangesSnackBar {
                onTriggerEvent(SearchIntent.OnCancelBraraRiaClick)
            }
        }
    }
}

/**
 * Builds the app bar's trailing icons from the state. It can show up to two icons, in a fixed
 * order: notification first, then sort.
 */
@Composable
private fun SearchResultsActions(
    state: SearchScreenState,
    onTriggerEvent: (SearchIntent) -> Unit,
    onSortClick: () -> Unit
) {
    val braraRiaState = state.braraRiaState

    // NONE hides the notification icon entirely. Any other value shows it, and isAvailable decides
    // whether it can be tapped.
    if (braraRiaState != BraraRiaState.NONE) {
        AppBarIconButton(
            icon = SharedHolder.NotificationOutlined24,
            onClick = { onTriggerEvent(SearchIntent.OnBraraRiaClick) },
            enabled = braraRiaState.isAvailable,
            tint = when {
                // The checks run in order, so activated-or-selected takes secondary first,
                // AVAILABLE gets primary, and every other value is drawn in the disabled color.
                braraRiaState.isActivatedOrSelected -> AppTheme.colors.secondary
                braraRiaState == BraraRiaState.AVAILABLE -> AppTheme.colors.primary
                else -> AppTheme.colors.disabled
            }
        )
    }
    // The sort icon uses the same toggle as the list's sort control, so either entry point opens
    // or closes the one sheet.
    if (state is SearchResultsState && state.isUseCarrierSortTitle) {
        AppBarIconButton(
            icon = SharedHolder.SortUpwardsOutlined16,
            onClick = onSortClick
        )
    }
}

/**
 * Picks the body content by state type inside a Box that carries the Scaffold's inner padding.
 */
@Composable
private fun SearchResultsContent(
    state: SearchScreenState,
    onTriggerEvent: (SearchIntent) -> Unit,
    onSortClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
    ) {
        // Branches are tested top to bottom, so a state matching several types gets the first
        // match. A state matching none leaves the padded Box empty.
        when (state) {
            is LoadingSearchResultsUiState -> {
                // The skeleton follows the layout it expects, showing a quick filter row and a
                // one-way or round-trip shape according to the loading state.
                ShimmerLoadingContent(
                    showQuickFilter = state.isFilterInQuickFiltersPlaced,
                    isOneWay = state.isOneWayTrip
                )
            }

            is SearchResultsListUiState -> {
                // A card click carries the clicked item in its intent. The baggage and direct
                // quick filters map to separate select and clear intents, and sorting reuses the
                // screen-level toggle.
                SearchResultsListContent(
                    searchResultsList = state.searchResultsList,
                    filterState = state.filterState,
                    onBraraRiaClick = { onTriggerEvent(SearchIntent.OnBraraRiaItemClick) },
                    onSearchVariantCardClick = { onTriggerEvent(SearchIntent.OnSearchVariantItemClick(it)) },
                    onClearBaggageIncluded = { onTriggerEvent(OnBaggageIncludedClear) },
                    onClickBaggageIncluded = { onTriggerEvent(OnBaggageIncludedSelect) },
                    onClearDirectSelected = { onTriggerEvent(OnDirectSelectedClear) },
                    onClickDirectSelected = { onTriggerEvent(OnDirectSelectedSelect) },
                    onFiltersClick = { onTriggerEvent(SearchIntent.OnFiltersClick) },
                    onSortClick = onSortClick,
                    modifier = Modifier.fillMaxHeight()
                )
            }

            is EmptyFilteredSearchResultsUiState -> {
                // This branch exposes the same quick filter intents as the list, plus a clear-all
                // action, so the user can leave the empty result.
                EmptyFilteredResultsContent(
                    quickFilterItem = state.quickFilterItem,
                    filterItemUiState = state.filterState,
                    onClearFiltersClick = { onTriggerEvent(SearchIntent.OnClearFiltersClick) },
                    onFiltersClick = { onTriggerEvent(SearchIntent.OnFiltersClick) },
                    onClearBaggageIncluded = { onTriggerEvent(OnBaggageIncludedClear) },
                    onClickBaggageIncluded = { onTriggerEvent(OnBaggageIncludedSelect) },
                    onClearDirectSelected = { onTriggerEvent(OnDirectSelectedClear) },
                    onClickDirectSelected = { onTriggerEvent(OnDirectSelectedSelect) },
                )
            }

            is SearchResultsUiState -> {
                // The error composable gets the whole state and decides what to show from it.
                ErrorSearchResultsContent(
                    state = state
                )
            }

            else -> {}
        }
    }
}

/**
 * Shared app bar icon button. Tint defaults to primary.
 */
@Composable
private fun AppBarIconButton(
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color = AppTheme.colors.primary
) {
    // The icon is always sized to 24dp, so a 16dp vector such as SortUpwardsOutlined16 is scaled
    // up to match the other action icons.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = tint
        )
    }
}
