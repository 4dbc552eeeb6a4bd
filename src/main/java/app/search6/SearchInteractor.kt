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
    private val subscribeScheduler: we.u_2 = uf.a_2.d()

    private val disposables = ze.b_2()
    private val querySubject = vf.a_2.create<SearchQuery>()
    private val optionsSubject = vf.a_2.create<SearchOptions2>()
    private val resetSubject = vf.d_2.create<Unit>()

    override val filterState: FilterState get() = searchConfigProvider.state

    override val optionsStream: vf.a_2<SearchOptions2>
        get() = optionsSubject
    override val queryStream: vf.a_2<SearchQuery>
        get() = querySubject
    override val eventStream: vf.d_2<Unit>
        get() = resetSubject

    /**
     * Only drops held search subscriptions; the reset event is emitted by searchCompletable alone.
     */
    override fun resetFilters(): we.b_2 = clearDisposables()

    override fun search(
        query: SearchQuery,
        options: SearchOptions2,
        keepFilters: Boolean
    ): we.b_2 = we.b_2.concatArray(
        clearDisposables(),
        searchCompletable(query, options, keepFilters)
    )

    /**
     * Reruns the last published query with new options, always keeping the filters the user
     * already set.
     */
    override fun applyOptions(options: SearchOptions2): we.b_2 = queryStream.firstOrError()
        .flatMapCompletable { query -> search(query, options, keepFilters = true) }

    private fun searchCompletable(
        query: SearchQuery,
        options: SearchOptions2,
        keepFilters: Boolean
    ): we.b_2 = we.b_2
        .fromAction { findRouteVariants(query, options)
            .flatMapCompletable { searchResultState -> sessionStateStore.set { SearchSessionState(query, searchResultState, keepFilters) } }
            .subscribe()
            .also(disposables::add)
        }
        .andThen(
            we.b_2.fromAction { queryStream.onNext(query) }
        )
        .doOnComplete {
            optionsStream.onNext(options)
            eventStream.onNext(Unit)
        }
        .subscribeOn(subscribeScheduler)

    private fun clearDisposables(): we.b_2 = we.b_2
        .fromAction(disposables::clear)
        .subscribeOn(subscribeScheduler)
}
