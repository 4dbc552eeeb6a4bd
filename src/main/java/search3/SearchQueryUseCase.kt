package search3

import app.interval.SearchQuery
import we.b_2

/**
 * Sets the query that the search form works with.
 */
interface SearchQueryUseCase {
    fun setSearchQuery(searchQuery: SearchQuery): b_2
}
