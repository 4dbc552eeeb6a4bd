/*
 * Wraps a whole SearchQuery in one SetQueryAction and dispatches it to the search form store,
 * returning its Completable.
 */
package app.search.dispatch

import app.interval.SearchQuery
import io.reactivex.Completable
import search.form.SearchFormAction
import search.form.SearchFormStore

class SearchQueryDispatcher(
        private val searchFormStore: SearchFormStore
) {
    fun dispatch(searchQuery: SearchQuery): Completable =
            searchFormStore.dispatch(SearchFormAction.SetQueryAction(searchQuery))
}
