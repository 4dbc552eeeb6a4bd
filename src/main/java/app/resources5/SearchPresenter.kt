/*
 * Reports search analytics from the search session's filters. Each subscribe method returns a
 * Completable that does nothing until subscribed; after that it feeds successful search results
 * from the shared state stream to one BoosterCallback event. Non-success states are dropped by the
 * type filter and never reach the callback. The track methods do not use the stream and forward
 * their arguments to the callback immediately.
 */
package app.resources5

import app.search.filter.Sorting
import app.search.filters.SearchViewModel
import booking.search.SearchResponse2
import booster.callbacks.BoosterCallback
import booster.callbacks.IndexedBooster
import booster.callbacks.IndexedName
import datetime.Result
import io.reactivex.rxkotlin.ofType
import java.util.concurrent.TimeUnit
import io.reactivex.Completable

class SearchPresenter(
    private val searchSession: SearchViewModel,
    private val analytics: BoosterCallback
) {

    /**
     * Read once at construction, so every subscription listens to the same filters object.
     */
    private val filters = searchSession.filters

    /**
     * Each call builds a new chain, and nothing is reported until the returned Completable is
     * subscribed.
     */
    fun subscribeResults(): Completable = withLatestSuccess { results ->
        analytics.onLoadingFinished(results.data)
    }

    fun subscribeExtras(): Completable = withLatestSuccess { results ->
        analytics.onBoosterCleared(results.data.extras.getCurrencies())
    }

    fun subscribeCounts(): Completable = withLatestSuccess { results ->
        analytics.onRefreshStarted(results.data)
    }

    /**
     * The success result is destructured, and its first component is used as the search state.
     */
    fun subscribeFilterSelection(type: BoosterCallback.RouteType): Completable = withLatestSuccess { (searchState) ->
        val outbound = searchState.outbound
        // The when is an argument expression, so its branches must cover every RouteType.
        analytics.onRouteChanged(searchState.extras.getCurrencies(), type, when (type) {
            BoosterCallback.RouteType.ONLY_BAGGAGE -> outbound.tariff.onlyWithBaggage.enabled
            // Gives true for an empty ticket list, because all() over no elements returns true.
            BoosterCallback.RouteType.DIRECT -> outbound.getTickets().all { it.transfersCountFilter.isZero }
        })
    }

    fun trackSearch(
        searchState: SearchResponse2,
        text: String?,
        boosters: List<IndexedBooster>,
        vendors: List<IndexedName>
    ) = analytics.onBoosterOffers(searchState, text, boosters, vendors)

    fun subscribeExtrasRemoved(): Completable = withLatestSuccess { result ->
        analytics.onBoosterReset(result.data.extras.getCurrencies())
    }

    fun subscribeSorting(sorting: Sorting): Completable = withLatestSuccess { result ->
        analytics.onBoosterSelected(result.data.extras.getCurrencies(), sorting)
    }

    fun trackAdvertisements(
        searchState: SearchResponse2,
        advertisements: List<String>,
        isRequest: Boolean
    ) = analytics.onOptionsRemoved(searchState, advertisements, isRequest)

    // Runs block for every distinct successful search state, debounced by 200 ms.
    private fun withLatestSuccess(
        block: (Result.Success<SearchResponse2>) -> Unit
    ): Completable = filters.stateStream
        .ofType<Result.Success<SearchResponse2>>()
        .debounce(200, TimeUnit.MILLISECONDS)
        .distinctUntilChanged()
        .doOnNext { block(it) }
        .ignoreElements()

}
