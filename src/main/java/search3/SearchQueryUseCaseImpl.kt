/*
 * Applies a search query to the search form store after the date mapper adjusts it against the
 * current time.
 */
package search3

import app.core.DateUtils
import app.interval.SearchQuery
import app.search.filters.DateMapper
import search.form.SearchFormAction
import search.form.SearchFormStore
import io.reactivex.Completable
import io.reactivex.CompletableSource

class SearchQueryUseCaseImpl(
    private val searchFormStore: SearchFormStore,
    private val coerceSearchQueryAtLeastUseCase: DateMapper,
) : SearchQueryUseCase {

    override fun setSearchQuery(searchQuery: SearchQuery): Completable {
        // defer reads the clock and dispatches at each subscription, not when this method is
        // called.
        return Completable.defer { applySearchQuery(searchQuery) }
    }

    private fun applySearchQuery(searchQuery: SearchQuery): CompletableSource {
        val query = coerceSearchQueryAtLeastUseCase.invoke(searchQuery, DateUtils.now())

        // The adjusted query is dispatched, not the original.
        val action = SearchFormAction.SetQueryAction(searchQuery = query)

        return searchFormStore.dispatch(action)
    }
}
