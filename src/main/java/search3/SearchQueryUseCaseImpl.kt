package search3

import app.core.DateUtils
import app.interval.SearchQuery
import app.search.filters.DateMapper
import search.form.SearchFormAction
import search.form.SearchFormStore
import we.b_2
import we.f_2

class SearchQueryUseCaseImpl(
    private val searchFormStore: SearchFormStore,
    private val coerceSearchQueryAtLeastUseCase: DateMapper,
) : SearchQueryUseCase {

    override fun setSearchQuery(searchQuery: SearchQuery): b_2 {
        return b_2.defer { applySearchQuery(searchQuery) }
    }

    private fun applySearchQuery(searchQuery: SearchQuery): f_2 {
        // The query is mapped against the current time first, so the store gets the mapped query,
        // not the one passed in.
        val query = coerceSearchQueryAtLeastUseCase.invoke(searchQuery, DateUtils.now())

        val action = SearchFormAction.SetQueryAction(searchQuery = query)

        return searchFormStore.dispatch(action)
    }
}
