/*
 * Declares data access for hotel history, general search history and suggestions, with reactive
 * reads and plain writes. The two default methods clear the stored data before inserting, so the
 * new entry replaces what was stored.
 */
package hotel.search.history

import ru.zenvinex.mainflow.search.history.data_impl.entity.HotelsSearchHistoryEntity
import ru.zenvinex.mainflow.search.history.data_impl.entity.SearchHistoryEntity
import ru.zenvinex.mainflow.search.history.data_impl.entity.SuggestionEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

interface SearchHistoryDao {

    fun getHotelsHistory(): Observable<List<HotelsSearchHistoryEntity>>

    fun getSearchHistory(): Observable<List<SearchHistoryEntity>>

    fun getSuggestions(): Maybe<List<SuggestionEntity>>

    fun clearSuggestions()

    fun clearHistory()

    fun insertSearchHistoryItem(item: SearchHistoryEntity): Completable

    fun insertHotelItem(hotelItem: HotelsSearchHistoryEntity)

    fun deleteHotelItem(hotelsItem: HotelsSearchHistoryEntity)

    fun saveSuggestion(place: SuggestionEntity)

    fun deleteSuggestion(place: SuggestionEntity)

    /** Only save one search place at once. */
    fun replaceSuggestion(place: SuggestionEntity) {
        // Clearing must come first: in the reverse order the suggestion just saved would be wiped.
        clearSuggestions()
        saveSuggestion(place)
    }

    /** Only save one search place at once. */
    fun replaceHotelItem(item: HotelsSearchHistoryEntity) {
        // Same order as replaceSuggestion: clear, then insert the hotel item.
        clearHistory()
        insertHotelItem(item)
    }
}
