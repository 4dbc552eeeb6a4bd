package hotel.search.history

import ru.zenvinex.mainflow.search.history.data_impl.entity.HotelsSearchHistoryEntity
import ru.zenvinex.mainflow.search.history.data_impl.entity.SearchHistoryEntity
import ru.zenvinex.mainflow.search.history.data_impl.entity.SuggestionEntity
import we.b_2
import we.j_2
import we.o_2

interface SearchHistoryDao {

    fun getHotelsHistory(): o_2<List<HotelsSearchHistoryEntity>>

    fun getSearchHistory(): o_2<List<SearchHistoryEntity>>

    fun getSuggestions(): j_2<List<SuggestionEntity>>

    fun clearSuggestions()

    fun clearHistory()

    fun insertSearchHistoryItem(item: SearchHistoryEntity): b_2

    fun deleteSearchItem(item: SearchHistoryEntity): b_2

    fun insertHotelItem(hotelItem: HotelsSearchHistoryEntity)

    fun deleteHotelItem(hotelsItem: HotelsSearchHistoryEntity)

    fun saveSuggestion(place: SuggestionEntity)

    fun deleteSuggestion(place: SuggestionEntity)

    /** Only save one search place at once. */
    fun replaceSuggestion(place: SuggestionEntity) {
        // Clear before saving; in the reverse order the new place would be removed along with the
        // old ones.
        clearSuggestions()
        saveSuggestion(place)
    }

    /** Only save one search place at once. */
    fun replaceHotelItem(item: HotelsSearchHistoryEntity) {
        // Same order as replaceSuggestion: clearing after the insert would drop the item just
        // added.
        clearHistory()
        insertHotelItem(item)
    }
}
