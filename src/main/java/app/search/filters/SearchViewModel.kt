/*
 * Exposes streams of events, options and queries, together with the current FilterState and a
 * FiltersStore. It also offers Completable operations to apply options, reset filters and run a
 * search; search leaves keepFilters false unless told otherwise.
 */
package app.search.filters

import app.interval.SearchOptions2
import app.interval.SearchQuery
import io.reactivex.Completable
import io.reactivex.Observable

public interface SearchViewModel {
    public val eventStream: Observable<Unit>
    public val filterState: FilterState
    public val filters: FiltersStore
    public val optionsStream: Observable<SearchOptions2>
    public val queryStream: Observable<SearchQuery>

    public fun applyOptions(options: SearchOptions2): Completable

    public fun resetFilters(): Completable

    public fun search(
        query: SearchQuery,
        options: SearchOptions2,
        keepFilters: Boolean = false,
    ): Completable
}
