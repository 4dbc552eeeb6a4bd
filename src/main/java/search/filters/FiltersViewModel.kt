/*
 * Exposes the filter screen's state as LiveData and turns user edits into filter actions. Every
 * exposed value is derived from the successful states of the filter store's state stream, which
 * pass through one shared replaying subscription. Each edit method dispatches one action to that
 * same store and hands its subscription to add. A dispatched change therefore reaches the screen
 * only when the store emits a new successful state.
 */
package search.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api.contract.AppConfiguration2
import app.ext2.combineLiveDataPair
import app.ext2.toLiveData
import app.format.PriceFormatter
import app.search.filter.OnlyWithBaggageFilter
import app.search.filter.Sorting
import app.search.filter.TransportModeFilter
import app.search.transport.TransportType as TransportState
import app.search.transport.TransportTypeResolver
import app.ui2.BaseViewModel
import booking.search.SearchResponse2
import datetime.Result as SearchState
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import app.resources5.SearchPresenter
import app.search.filters.ApplyChanges
import app.search.filters.DiscardChanges
import app.search.filters.FilterSelectAction
import app.search.filters.ResetFilters
import app.search.filters.SearchViewModel
import app.search.filters.SortFilterAction
import value.types.TransportType

class FiltersViewModel(
    private val searchRouter: SearchRouter,
    private val analyticsAggregator: SearchPresenter,
    appConfigurationRepo: AppConfiguration2,
    private val searchSession: SearchViewModel,
    private val currencyTool: PriceFormatter,
    private val transportStateMapper: TransportTypeResolver
) : BaseViewModel() {

    /**
     * Non-success states are filtered out, so loading or failed states never reach the derived
     * values. replay(1).refCount() lets the many streams below share one upstream subscription and
     * gives each late subscriber the latest response at once.
     */
    private val searchStates = searchSession.filters.stateStream
        .ofType<SearchState.Success<SearchResponse2>>()
        .map { it.data }
        .replay(1)
        .refCount()

    /**
     * Same filtering as searchStates, but it keeps the Success wrapper because the transport
     * resolver is applied to the whole state.
     */
    private val filterChanges = searchSession.filters.stateStream
        .ofType<SearchState.Success<SearchResponse2>>()
        .replay(1)
        .refCount()

    private val currentTransportState = filterChanges.map(transportStateMapper::resolveTransportType).distinctUntilChanged()

    /**
     * distinctUntilChanged here and below stops a new response from re-emitting a value that did
     * not change. The sort is read from the state this screen edits (inbound), where
     * selectVariant puts it, as the trip tabs read theirs.
     */
    private val filters = searchStates.map { it.inbound.passenger }.distinctUntilChanged().toLiveData()

    private val transportStateLiveData = currentTransportState.toLiveData()

    /**
     * The first value is the outbound tariff's only-with-baggage flag. The second is true unless
     * the resolved transport state is ONLY_RZD.
     */
    private val trainFilterState = combineLiveDataPair(
        searchStates.map { it.outbound.tariff.onlyWithBaggage }.distinctUntilChanged().toLiveData(),
        transportStateLiveData.map { it != TransportState.ONLY_RZD }
    )

    private val extrasCount =
        searchStates.map { it.extras.getCurrencies().trips.size }.distinctUntilChanged().toLiveData()

    /**
     * A null outbound price becomes an empty string, so the pair always has both parts.
     */
    private val priceLabel = searchStates.map { response ->
        val fare = response.outbound

        Pair(fare.seats, fare.price?.let { currencyTool.formatPrice(it) } ?: "")
    }.distinctUntilChanged().toLiveData()

    private val availableTransportModes = searchStates.map { it.getSearchParams().getSegments().types }
        .distinctUntilChanged().toLiveData()

    private val selectedTransportModes =
        searchStates.map { it.outbound.tariff.transportModeFilter.selectedModes }.distinctUntilChanged().toLiveData()

    /**
     * This is true only when the RZD flag is on and the search has more than one segment type: a
     * set of TRAIN plus any other type gives true, and TRAIN alone gives false. combineLatest
     * waits for both a response and a configuration before its first value.
     */
    private val rzdFilterVisible =
        Observable.combineLatest(
            searchStates.map { it.getSearchParams().getSegments().types },
            appConfigurationRepo.observeConfiguration().map { it.isRzdEnabled }
        ) { allowedTransportModes: Set<TransportType>, isRzdEnabled: Boolean ->
            isRzdEnabled && allowedTransportModes.size > 1
        }.toLiveData()

    /**
     * This uses the same rule as rzdFilterVisible, but TRAIN must also be one of the types, so a
     * multi-type search without TRAIN gives false.
     */
    private val showNewFilterMarker = Observable.combineLatest(
        searchStates.map { it.getSearchParams().getSegments().types },
        appConfigurationRepo.observeConfiguration().map { it.isChatEnabled } // the show-new-filters-marker toggle
    ) { allowedTransportModes: Set<TransportType>, showNewFilterMarker: Boolean ->
        showNewFilterMarker && allowedTransportModes.size > 1 && allowedTransportModes.contains(TransportType.TRAIN)
    }.toLiveData()

    /**
     * This is called only from resetFilters, after ApplyChanges has completed.
     */
    private fun subscribeToSearch() = add(analyticsAggregator.subscribeResults().subscribe())

    fun getFilters() = filters

    fun getAvailableTransportModes(): LiveData<Set<TransportType>> = availableTransportModes

    fun getPriceLabel() = priceLabel

    fun getTrainFilterState() = trainFilterState

    fun getExtrasCount() = extrasCount

    fun getRzdFilterVisible() = rzdFilterVisible

    fun getSelectedTransportModes() = selectedTransportModes

    /**
     * The new sort appears only through the next successful state from the store.
     */
    fun selectVariant(variant: Sorting.SortVariant) {
        add(
            searchSession.filters.dispatch(SortFilterAction(Sorting(variant))).subscribe()
        )
    }

    /**
     * Unlike resetFilters, this neither subscribes to results nor waits on the router.
     */
    fun clearFilters() {
        add(searchSession.filters.dispatch(ResetFilters).subscribe())
    }

    /**
     * ApplyChanges runs first, then on completion the results subscription starts, and only then
     * do the router's events run. If the dispatch fails, neither of the later steps runs.
     */
    fun resetFilters() {
        add(
            searchSession.filters.dispatch(ApplyChanges).doOnComplete { subscribeToSearch() }
                .andThen(searchRouter.events()).subscribe()
        )
    }

    /**
     * The flag goes unchanged into OnlyWithBaggageFilter, which becomes the first value of
     * trainFilterState.
     */
    fun setTrainFilter(west: Boolean) {
        add(
            searchSession.filters
                .dispatch(FilterSelectAction(OnlyWithBaggageFilter(west)))
                .subscribe()
        )
    }

    fun getShowNewFilterMarker() = showNewFilterMarker

    fun clearTransportModes() {
        add(searchSession.filters.dispatch(DiscardChanges).subscribe())
    }

    /**
     * This replaces the selection with the given set, which then surfaces through
     * selectedTransportModes.
     */
    fun setTransportModes(transportModes: Set<TransportType>) {
        add(
            searchSession.filters
                .dispatch(FilterSelectAction(TransportModeFilter(transportModes)))
                .subscribe()
        )
    }

}
