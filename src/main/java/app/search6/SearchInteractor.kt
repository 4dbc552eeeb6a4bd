/*
 * Runs a search through the mapper and stores each result as a new session state, then pushes the
 * query, the options and an empty event onto the subjects. A new search, or a filter reset, first
 * cancels the result subscriptions of earlier searches. applyOptions repeats the last query with
 * new options. Subscribing runs on a new-thread scheduler.
 */
package app.search6

import app.interval.SearchOptions2
import app.interval.SearchQuery
import app.search.filters.FilterState
import app.search.filters.FilterStateProvider
import app.search.filters.FiltersStore
import app.search.filters.SearchMapper
import app.search.filters.SearchViewModel
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

internal class SearchInteractor(
    private val searchConfigProvider: FilterStateProvider,
    private val findRouteVariants: SearchMapper,
    private val sessionStateStore: SearchSessionStateHolder,
    override val filters: FiltersStore
) : SearchViewModel {
    /**
     * Each subscription made on this scheduler runs on its own newly created thread.
     */
    private val subscribeScheduler: Scheduler = Schedulers.newThread()

    /**
     * Holds the mapper result subscriptions; clearing them stops a pending search from writing its
     * result into the session store.
     */
    private val disposables = CompositeDisposable()
    /**
     * Replays the latest query to each new subscriber, which applyOptions relies on.
     */
    private val querySubject = BehaviorSubject.create<SearchQuery>()
    private val optionsSubject = BehaviorSubject.create<SearchOptions2>()
    private val resetSubject = PublishSubject.create<Unit>()

    override val filterState: FilterState get() = searchConfigProvider.state

    override val optionsStream: BehaviorSubject<SearchOptions2>
        get() = optionsSubject
    override val queryStream: BehaviorSubject<SearchQuery>
        get() = querySubject
    override val eventStream: PublishSubject<Unit>
        get() = resetSubject

    /**
     * Only cancels pending searches; nothing is emitted on the subjects.
     */
    override fun resetFilters(): Completable = clearDisposables()

    override fun search(
        query: SearchQuery,
        options: SearchOptions2,
        keepFilters: Boolean
    ): Completable = Completable.concatArray(
        clearDisposables(),
        searchCompletable(query, options, keepFilters)
    )

    /**
     * If no search has run yet, this waits for the first query instead of failing.
     */
    override fun applyOptions(options: SearchOptions2): Completable = queryStream.firstOrError()
        .flatMapCompletable { query -> search(query, options, keepFilters = true) }

    /**
     * The inner subscribe returns at once, so this completes and emits the query, options and
     * event before the mapper's result reaches the session store.
     */
    private fun searchCompletable(
        query: SearchQuery,
        options: SearchOptions2,
        keepFilters: Boolean
    ): Completable = Completable
        .fromAction { findRouteVariants(query, options)
            .flatMapCompletable { searchResultState -> sessionStateStore.set { SearchSessionState(query, searchResultState, keepFilters) } }
            .subscribe()
            .also(disposables::add)
        }
        .andThen(
            Completable.fromAction { queryStream.onNext(query) }
        )
        .doOnComplete {
            optionsStream.onNext(options)
            eventStream.onNext(Unit)
        }
        .subscribeOn(subscribeScheduler)

    /**
     * clear, unlike dispose, leaves the container able to take later searches.
     */
    private fun clearDisposables(): Completable = Completable
        .fromAction(disposables::clear)
        .subscribeOn(subscribeScheduler)
}
