/*
 * A priced day cell; parsedDate re-parses the yyyy-MM-dd string on every access and throws if
 * parseDate returns null.
 */
package calendar.model

import app.calendar.view.parseDate
import java.util.Date

data class DayPriceLegacyItem(
    override val index: Int,
    override val monthIndex: Int,
    val date: String,
    val number: Int,
    val price: Int? = null,
    val isDisabled: Boolean,
    val isLowPrice: Boolean = false,
    val selectionState: Int = 0,
) : LegacyDayItem {
    val parsedDate: Date
        get() = date.parseDate("yyyy-MM-dd")!!
}
