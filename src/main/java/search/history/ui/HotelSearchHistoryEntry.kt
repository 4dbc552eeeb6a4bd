package search.history.ui

import app.core.text.Text
import ru.zenvinex.mainflow.search.history.data_impl.HotelsSearchHistoryItem

/**
 * UI-Просмотр элемента истории поиска.
 */
class HotelSearchHistoryEntry(
    val historyItem: HotelsSearchHistoryItem,
    val searchDatesText: Text,
)
