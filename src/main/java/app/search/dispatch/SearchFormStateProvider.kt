/*
 * Passes the search form store's action stream straight through to callers.
 */
package app.search.dispatch

import search.form.SearchFormAction
import search.form.SearchFormStore
import io.reactivex.Observable

class SearchFormStateProvider(
    private val searchFormStore: SearchFormStore,
) {

    fun getState(): Observable<SearchFormAction> = searchFormStore.actions
}
