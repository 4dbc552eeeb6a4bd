/*
 * Snapshot of one search: query, result, and whether filters carry over.
 */
package app.search6

import app.interval.SearchQuery
import booking.search.ResultSummary
import datetime.Result

data class SearchSessionState(
    val searchQuery: SearchQuery,
    val searchResultState: Result<ResultSummary>,
    val keepFilters: Boolean
)
