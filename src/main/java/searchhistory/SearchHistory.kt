/*
 * Contract for observing the most recent saved search queries and saving new ones.
 */
package searchhistory

import app.interval.SearchQuery
import io.reactivex.Completable
import io.reactivex.Observable

interface SearchHistory {
    fun observeRecent(limit: Int): Observable<List<SearchQuery>>

    fun saveQuery(query: SearchQuery): Completable

    companion object
}
