/*
 * Row view for one hotel search history entry. Assigning item fills the city, date and guest-count
 * texts of the inherited ui.
 */
package obmeren

import android.content.Context
import android.util.AttributeSet
import ru.zenvinex.mainscreen.history.BaseSearchHistoryItemView
import search.history.ui.HotelSearchHistoryEntry

internal class HistoryItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSearchHistoryItemView(context, attrs, defStyleAttr) {

    var item: HotelSearchHistoryEntry? = null
        set(value) {
            // A null assignment is ignored, so the previous entry and its texts stay on screen.
            if (value == null) return
            field = value
            updateViewData(value)
        }

    private fun updateViewData(item: HotelSearchHistoryEntry) {
        val historyItem = item.historyItem
        with(ui) {
            // When the city name is empty, the city code is shown instead.
            cityText.text = historyItem.cityName.ifEmpty { historyItem.cityCode.code }
            bindSearchDates(dateText, item.searchDatesText)
            detailsText.text = historyItem.totalPersonsCount.toString()
        }
    }
}
