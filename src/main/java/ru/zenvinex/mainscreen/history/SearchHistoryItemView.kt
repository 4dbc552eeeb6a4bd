/*
 * Shows one search history record as a row. Setting item binds the route, the formatted dates and
 * the passenger count into the inherited binding. Assigning null is ignored, so the row keeps its
 * previous record and text.
 */
package ru.zenvinex.mainscreen.history

import android.content.Context
import android.util.AttributeSet
import app.ext2.LocaleHelper
import app.search4.SearchRecordWithDates
import resources.R

class SearchHistoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseSearchHistoryItemView(context, attrs, defStyleAttr) {

    var item: SearchRecordWithDates? = null
        set(value) {
            value ?: return
            field = value
            bindItem(value)
        }

    private fun bindItem(item: SearchRecordWithDates) {
        val historyItem = item.record
        // first() throws on a query with no trips; only this trip's codes serve as fallbacks when
        // a place title is missing for the current language.
        val firstTrip = historyItem.searchQuery.trips.first()
        // Uses the localized place title, falling back to the code of the first trip
        ui.cityText.text = context.getString(
            R.string.search_history_route,
            historyItem.departure?.title?.get(lang) ?: firstTrip.departure.code,
            historyItem.arrival?.title?.get(lang) ?: firstTrip.arrival.code
        )
        bindSearchDates(ui.dateText, item.searchDatesText)
        ui.detailsText.text = historyItem.searchQuery.cyleRix.passengerCount.toString()
    }

    /**
     * Read on each bind, so a locale change only shows up the next time item is set.
     */
    private val lang get() = LocaleHelper.getLocale().language
}
