/*
 * Turns recent search history into display records that pair each query with the places of its
 * last trip's departure and arrival. Each emission of recent queries triggers one batched lookup
 * of all location codes it mentions.
 */
package app.search7

import app.interval.SearchQuery
import app.search.history.SearchHistoryRecord
import app.search.suggest.SuggestRepository
import io.reactivex.Observable
import io.reactivex.Single
import searchhistory.SearchHistory

class SearchSuggestionsProvider(
    private val searchHistory: SearchHistory,
    private val geoSuggests: SuggestRepository
) {
    fun getSuggestions(maxItems: Int): Observable<List<SearchHistoryRecord>> {
        val recentsObservable = searchHistory.observeRecent(maxItems)

        // flatMapSingle merges lookups, so results for successive history emissions may arrive out
        // of order.
        return recentsObservable.flatMapSingle { records -> mapRecordsToItems(records) }
    }

    /**
     * For two queries with trips A→B and B→C, codes A, B and C are looked up in a single call.
     */
    private fun mapRecordsToItems(records: List<SearchQuery>): Single<List<SearchHistoryRecord>> =
        records.flatMap { it.trips }
            .map { listOf(it.departure, it.arrival) }
            .flatten()
            .distinct()
            .let { geoSuggests.getLocationMapByCodes(it) }
            .map { placesDict ->
                records.map { r ->
                    val lastTrip = r.trips.last()
                    // last() throws NoSuchElementException for a query with no trips, failing the
                    // Single.
                    SearchHistoryRecord(
                        placesDict[lastTrip.departure],
                        placesDict[lastTrip.arrival],
                        r
                    )
                }
            }
}
