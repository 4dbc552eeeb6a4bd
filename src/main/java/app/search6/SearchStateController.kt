package app.search6

import app.core.SubscriptionHolder
import app.core.Subscriptions
import app.logging.AppLog
import app.search.filters.FiltersStore
import app.search.filters.ScreenAction
import booking.search.SearchResponse2
import datetime.Result
import ru.zenvinex.core.main.utils.StateStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Keeps the filter store in step with the session state holder: each session state is folded into
 * the store, keeping the current filters when the session's keepFilters flag asks for it.
 */
internal class SearchStateController(
    private val log: AppLog,
    searchSessionStateStore: SearchSessionStateHolder
) : FiltersStore, Subscriptions {
    private val subscriptions = SubscriptionHolder()

    /**
     * Holds the search results and the filter state.
     * Screen actions are applied to the state via [FiltersStore.dispatch].
     */
    private val stateCache = StateStore.create<SearchStore>(SearchStore.empty())
    private val syncCompletable: Completable
    override val stateStream: Observable<out Result<SearchResponse2>>

    init {
        syncCompletable = searchSessionStateStore.state
            .flatMapCompletable { sessionState ->
                stateCache
                    .update { it.updateSearchState(sessionState.searchResultState, sessionState.keepFilters) }
                    .doOnError { log.logException(it) }
            }

        stateStream = stateCache.state
            .map(SearchStore::searchState)
            .replay(1)
            .refCount()
        // The store follows the session from its start, watched or not: its first subscriber gets the
        // session's latest state, not the empty store's Idle (which the results screen takes for no search).
        syncCompletable.subscribe().add()
    }

    /**
     * Collected here: the sync subscription lasts as long as the store.
     */
    override fun Disposable.add() {
        subscriptions.add(this)
    }

    /**
     * Changes only this store; the session state holder is left as it is.
     */
    override fun dispatch(action: ScreenAction): Completable = stateCache
        .update { state -> state.dispatch(action) }
}
