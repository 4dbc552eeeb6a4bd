/*
 * Exposes the search form's first emitted query as a one-shot Maybe.
 */
package app.search.dispatch

import app.interval.SearchQuery
import search.form.SearchFormStore
import io.reactivex.Maybe

class FirstSearchQueryProvider(
    private val searchFormStore: SearchFormStore,
) {

    fun getFirstQuery(): Maybe<SearchQuery> {
        return searchFormStore.state.firstElement()
    }
}
