/*
 * Serves recent queries from the repository and reloads the whole history each time a save
 * completes.
 */
package searchhistory

import app.interval.SearchQuery
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Completable

class SearchHistoryImpl(
        private val searchHistoryRepo: SearchHistoryRepo
) : SearchHistory {

    /**
     * Starts with a value, so each new subscriber loads the history at once.
     */
    private val refreshTrigger = BehaviorSubject.createDefault(Unit)

    /**
     * switchMapSingle drops a load still running when a newer refresh arrives.
     */
    override fun observeRecent(limit: Int) = refreshTrigger.switchMapSingle {
        searchHistoryRepo.loadHistory()
    }.map {
        it.take(limit)
    }

    override fun saveQuery(query: SearchQuery): Completable =
            searchHistoryRepo.addQuery(query).doOnComplete { refreshHistory() }

    private fun refreshHistory() = refreshTrigger.onNext(Unit)
}
