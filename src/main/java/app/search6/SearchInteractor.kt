package app.search6

import app.interval.SearchOptions2
import app.interval.SearchQuery
import app.search.filters.FilterState
import app.search.filters.FilterStateProvider
import app.search.filters.FiltersStore
import app.search.filters.SearchMapper
import app.search.filters.SearchViewModel

/**
 * The view model's search entry point; result states go to the session state holder, and the query
 * and options are republished on their own streams.
 */
internal class SearchInteractor(
    private val searchConfigProvider: FilterStateProvider,
    private val findRouteVariants: SearchMapper,
    private val sessionStateStore: SearchSessionStateHolder,
    override val filters: FiltersStore
) : SearchViewModel {
    private val subscribeScheduler: io.reactivex.Scheduler = io.reactivex.schedulers.Schedulers.newThread()

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val querySubject = io.reactivex.subjects.BehaviorSubject.create<SearchQuery>()
    private val optionsSubject = io.reactivex.subjects.BehaviorSubject.create<SearchOptions2>()
    private val resetSubject = io.reactivex.subjects.PublishSubject.create<Unit>()

    override val filterState: FilterState get() = searchConfigProvider.state

    override val optionsStream: io.reactivex.subjects.BehaviorSubject<SearchOptions2>
        get() = optionsSubject
    override val queryStream: io.reactivex.subjects.BehaviorSubject<SearchQuery>
        get() = querySubject
    override val eventStream: io.reactivex.subjects.PublishSubject<Unit>
        get() = resetSubject

    /**
     * Only drops held search subscriptions; the reset event is emitted by searchCompletable alone.
     */
    override fun resetFilters(): io.reactivex.Completable = clearDisposables()

    override fun search(
        query: SearchQuery,
        options: SearchOptions2,
        keepFilters: Boolean
    ): io.reactivex.Completable = io.reactivex.Completable.concatArray(
        clearDisposables(),
        searchCompletable(query, options, keepFilters)
    )

    /**
     * Reruns the last published query with new options, always keeping the filters the user
     * already set.
     */
    override fun applyOptions(options: SearchOptions2): io.reactivex.Completable = queryStream.firstOrError()
        .flatMapCompletable { query -> search(query, options, keepFilters = true) }

    private fun searchCompletable(
        query: SearchQuery,
        options: SearchOptions2,
        keepFilters: Boolean
    ): io.reactivex.Completable = io.reactivex.Completable
        .fromAction { findRouteVariants(query, options)
            .flatMapCompletable { searchResultState -> sessionStateStore.set { SearchSessionState(query, searchResultState, keepFilters) } }
            .subscribe()
            .also(disposables::add)
        }
        .andThen(
            io.reactivex.Completable.fromAction { queryStream.onNext(query) }
        )
        .doOnComplete {
            optionsStream.onNext(options)
            eventStream.onNext(Unit)
        }
        .subscribeOn(subscribeScheduler)

    private fun clearDisposables(): io.reactivex.Completable = io.reactivex.Completable
        .fromAction(disposables::clear)
        .subscribeOn(subscribeScheduler)
}
