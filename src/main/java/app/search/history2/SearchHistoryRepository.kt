package app.search.history2

import ru.zenvinex.mainflow.search.history.data_impl.HotelsSearchHistoryItem

import we.b_2
import we.o_2

interface SearchHistoryRepository {
    fun getRecentHistory(limit: Int): o_2<List<HotelsSearchHistoryItem>>
    fun saveItem(item: HotelsSearchHistoryItem): b_2
}
