package searchhistory

import app.interval.SearchQuery
import reactive.Completable
import reactive.Single

/**
 * Storage behind SearchHistoryImpl. A completed addQuery causes loadHistory to run again.
 */
interface SearchHistoryRepo {
    fun loadHistory(): Single<List<SearchQuery>>

    fun addQuery(searchQuery: SearchQuery): Completable
}
