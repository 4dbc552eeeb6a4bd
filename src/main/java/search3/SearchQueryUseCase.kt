/*
 * Contract for applying a search query, reporting completion as a Completable.
 */
package search3

import app.interval.SearchQuery
import io.reactivex.Completable

interface SearchQueryUseCase {
    fun setSearchQuery(searchQuery: SearchQuery): Completable
}
