/*
 * Follows one search query: start, then loaded variants or an error.
 */
package booster.callbacks

import app.interval.SearchQuery
import booking.search.SearchVariant

interface SearchResultsListener {
    fun onStart(query: SearchQuery)

    fun onLoaded(query: SearchQuery, response: List<SearchVariant>)

    fun onError(query: SearchQuery, error: Throwable)
}
