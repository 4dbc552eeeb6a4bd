/*
 * Contract for reading recent hotel search history as an Observable stream and saving one item as
 * a Completable.
 */
package app.search.history2

import ru.zenvinex.mainflow.search.history.data_impl.HotelsSearchHistoryItem

import io.reactivex.Completable
import io.reactivex.Observable

interface SearchHistoryRepository {
    fun getRecentHistory(limit: Int): Observable<List<HotelsSearchHistoryItem>>
    fun saveItem(item: HotelsSearchHistoryItem): Completable
}
