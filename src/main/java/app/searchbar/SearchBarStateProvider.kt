/*
 * Turns the search session's query stream into screen states for the results list. For each new
 * query, fetch builds a bell stream that starts at NONE and then follows both the price
 * subscription status and any value pushed through attachListener. It combines that bell stream
 * with the filter result stream, so each new result or bell value yields a fresh state through
 * toState. toState picks the loading, list, empty, filtered-empty or error state from the result
 * and the filter state, and toItem turns each variant group into a list row. The bar text and
 * destination come from SearchBarMapper, which reads the query's first trip, so a query needs at
 * least one trip.
 */
package app.searchbar

import airlines.AirlinesRepo
import api.contract.AppConfiguration2
import app.brand.GetBrandUseCase
import app.format.PriceFormatter
import app.interval.SearchQuery
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.resources5.SearchPresenter
import app.search.banner.GetRzdTicketBannerEnabledUseCase
import app.search.filter.Sorting
import app.search.filters.DateFormatter
import app.search.filters.SearchViewModel
import app.search.suggest.SuggestRepository
import app.search.ui.BraraRiaState
import app.search.ui.EmptyErrorSearchResultsUiState
import app.search.ui.EmptyFilteredSearchResultsUiState
import app.search.ui.FilterItemUiState
import app.search.ui.LoadingSearchResultsUiState
import app.search.ui.QuickFilterItem
import app.search.ui.SearchBarAnimationState
import app.search.ui.SearchResultsListUiState
import app.search.ui.SearchScreenState
import app.search.ui.SearchVariantGroupItem
import app.search.ui.UnexpectedErrorSearchResultsUiState
import app.searchbar.mapper.SearchBarMapper
import booking.search.SearchResponse2
import booking.search.SearchVariantGroup
import datetime.Result
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import search.PriceSubsStatusProvider

/**
 * The screen states of the search results: loading while a search runs, quick filters and variant
 * groups on success, the empty, filtered-empty and error states otherwise. The bell state comes
 * from the price subscription status of the query, then from attachListener.
 */
class SearchBarStateProvider(
    private val searchSession: SearchViewModel,
    private val priceFormatter: PriceFormatter,
    airlinesRepo: AirlinesRepo,
    private val dateFormatter: DateFormatter,
    geoSuggests: SuggestRepository,
    configRepo: AppConfiguration2,
    bannerEnabled: GetRzdTicketBannerEnabledUseCase,
    localizationFlow: LocalizationFlowProvider,
    localization: LocalizationSettingProvider,
    getBrand: GetBrandUseCase,
    private val subscriptionStatus: PriceSubsStatusProvider,
    analytics: SearchPresenter,
    private val mapper: SearchBarMapper,
) : ReactiveDataSource {

    /**
     * Shared by all queries. A BehaviorSubject replays its latest value, so each new query's bell
     * stream emits the last state set by attachListener right after the NONE start item.
     */
    private val bell = BehaviorSubject.create<BraraRiaState>()

    /**
     * switchMap drops the previous query's combined stream when a new query arrives, so results
     * for an old query stop reaching the screen. The status maps as follows: not available gives
     * NONE, available and subscribed gives SELECTED, and available but not subscribed gives
     * AVAILABLE. An error from the status stream becomes NONE instead of ending the whole screen
     * stream.
     */
    override fun fetch(source: String?): Observable<SearchScreenState> =
        searchSession.queryStream.switchMap { query ->
            val bellState = bell.mergeWith(
                subscriptionStatus(query).map { (available, subscribed) ->
                    if (!available) BraraRiaState.NONE else if (subscribed) BraraRiaState.SELECTED else BraraRiaState.AVAILABLE
                }.onErrorReturnItem(BraraRiaState.NONE)
            ).startWith(BraraRiaState.NONE)
            // combineLatest emits only after both inputs have a value. Because startWith gives the
            // bell a value at once, the first result shows without waiting for the subscription
            // status.
            Observable.combineLatest(
                searchSession.filters.stateStream, bellState,
                BiFunction { result: Result<SearchResponse2>, bellNow: BraraRiaState -> toState(query, result, bellNow) }
            )
        }

    override fun isEnabled(): Boolean = searchSession.filterState.toggleEnabled

    /**
     * Pushes into the shared subject, so the current query's stream and every later query's stream
     * see this state.
     */
    override fun attachListener(listener: BraraRiaState) = bell.onNext(listener)

    private fun toState(query: SearchQuery, result: Result<SearchResponse2>, bellState: BraraRiaState): SearchScreenState {
        val destination = mapper.destination(query)
        val bar = mapper.map(query, dateFormatter)
        val filter = searchSession.filterState
        // filterChangesCount is 1 whenever any filter is applied and 0 otherwise; it does not
        // count individual filters.
        val filterItem = FilterItemUiState(isActive = filter.isApplied, filterChangesCount = if (filter.isApplied) 1 else 0)
        // Sorting is fixed to price for every state built here.
        val sorting = Sorting(Sorting.SortVariant.PRICE)
        // Only Success and Failure are matched explicitly; any other result shows loading, passing
        // isEnabled and a one-way flag that is true when the query has exactly one trip.
        return when (result) {
            is Result.Success -> {
                // Only the outbound groups decide the state and the rows.
                val groups = result.value.outbound.groups
                val quickFilter = QuickFilterItem(isDirectAvailable = true, isDirectSelected = false, isBaggageIncluded = false, filterState = filterItem)
                // Order matters: an empty result with a filter applied is caught first as
                // filtered-empty, so the plain empty state below only covers unfiltered searches.
                // A non-empty result lists the quick filter row first, then one row per group.
                when {
                    groups.isEmpty() && filter.isApplied -> EmptyFilteredSearchResultsUiState(
                        destination, bar, braraRiaState = bellState, filterState = filterItem,
                        selectedSorting = sorting, isUseCarrierSortTitle = false, quickFilterItem = quickFilter,
                    )
                    groups.isEmpty() -> EmptyErrorSearchResultsUiState(destination, bar, braraRiaState = bellState)
                    else -> SearchResultsListUiState(
                        destination, bar, SearchBarAnimationState.ANIMATE_FINISH, bellState, filterItem, sorting, false,
                        (listOf(quickFilter) + groups.map(::toItem)).toImmutableList(),
                    )
                }
            }
            is Result.Failure -> UnexpectedErrorSearchResultsUiState(destination, bar, braraRiaState = bellState)
            else -> LoadingSearchResultsUiState(destination, bar, bellState, isEnabled(), query.trips.size == 1)
        }
    }

    /**
     * The first variant stands for the whole group, and first() throws on a group with no
     * variants. The carrier count is the number of distinct connection pairs across all of that
     * variant's trips; for example, pairs A and B outbound plus B on the return gives 2.
     */
    private fun toItem(group: SearchVariantGroup): SearchVariantGroupItem {
        val variant = group.variants.first()
        return SearchVariantGroupItem(
            groupId = group.groupId,
            hasPromo = false,
            price = priceFormatter.formatPrice(variant.price),
            marketingOperatingCarriersCount = variant.trips.flatMap { it.connectionPairs }.toSet().size,
            airlineLogos = persistentListOf(),
            tripOneWay = null,
            tripReturn = null,
            baggageData = null,
        )
    }
}
