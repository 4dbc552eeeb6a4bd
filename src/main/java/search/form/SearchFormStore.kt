/*
 * Exposes the current search query, a stream of applied actions, and dispatch to change the query.
 */
package search.form

import app.interval.SearchQuery
import io.reactivex.Completable
import io.reactivex.Observable

interface SearchFormStore {
    val actions: Observable<SearchFormAction>

    fun dispatch(action: SearchFormAction): Completable

    val state: Observable<SearchQuery>
}
