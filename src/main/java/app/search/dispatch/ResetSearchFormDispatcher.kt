/*
 * Clears the search form by dispatching the single ResetAction object, returning the store's
 * Completable.
 */
package app.search.dispatch

import io.reactivex.Completable
import search.form.SearchFormAction
import search.form.SearchFormStore

class ResetSearchFormDispatcher(private val searchFormStore: SearchFormStore) {

    fun dispatch(): Completable = searchFormStore.dispatch(SearchFormAction.ResetAction)

}
