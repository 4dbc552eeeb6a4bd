/*
 * Storage behind SearchHistoryImpl: loads the full history and adds one query.
 */
package searchhistory

import app.interval.SearchQuery
import io.reactivex.Completable
import io.reactivex.Single

interface SearchHistoryRepo {
    fun loadHistory(): Single<List<SearchQuery>>

    fun addQuery(searchQuery: SearchQuery): Completable
}
