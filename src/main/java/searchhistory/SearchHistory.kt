package searchhistory

import app.interval.SearchQuery
import reactive.Completable
import reactive.Observable

interface SearchHistory {
    /**
     * limit caps the size of each emitted list.
     */
    fun observeRecent(limit: Int): Observable<List<SearchQuery>>

    fun saveQuery(query: SearchQuery): Completable

    companion object
}
