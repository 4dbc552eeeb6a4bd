/*
 * Creates an id for each query, looks a query up by id with a nullable result, and starts a search
 * as a Completable.
 */
package app.search.filters

import app.interval.SearchQuery
import io.reactivex.Completable

public interface SearchRepository {
    public fun createSearchId(searchQuery: SearchQuery): String

    public fun findSearchRequest(searchId: String): SearchQuery?

    public fun startSearch(searchRequest: SearchQuery): Completable
}
