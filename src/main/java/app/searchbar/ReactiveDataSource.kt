/*
 * Contract for a search source that streams screen states for an optional query, reports whether
 * it is enabled and accepts a listener.
 */
package app.searchbar

import app.search.ui.BraraRiaState
import app.search.ui.SearchScreenState
import io.reactivex.Observable

interface ReactiveDataSource {

    fun fetch(source: String?): Observable<SearchScreenState>

    fun isEnabled(): Boolean

    fun attachListener(listener: BraraRiaState)
}
