/*
 * Maps a dated day's selection state and flags to color resources for its weekday label, its
 * number text and its header text.
 */
package app.calendar.view

import android.content.Context
import androidx.core.content.ContextCompat
import calendar.model.DayPriceLegacyItem
import colors.ColorResIds
import colors.WeekdayColorResIds

object DayColorResolver {
    // Selection states that are drawn highlighted
    private val HIGHLIGHTED_DAYS = arrayOf(1, 2, 3, 5, 6)

    private fun resolveColor(colorId: Int, context: Context): Int = ContextCompat.getColor(context, colorId)

    /**
     * States 0 and 4 (no selection, and inside a range) are not highlighted.
     */
    private fun isHighlightedDay(day: DayPriceLegacyItem): Boolean = HIGHLIGHTED_DAYS.contains(day.selectionState)

    /**
     * Returns a color resource id rather than a resolved color, unlike the other two getters, and
     * any state outside 1–6 falls back to the default.
     */
    fun getWeekdayColor(day: DayPriceLegacyItem): Int {
        return when (day.selectionState) {
            1 -> WeekdayColorResIds.sunday
            2 -> WeekdayColorResIds.monday
            3 -> WeekdayColorResIds.tuesday
            4 -> ColorResIds.wednesday
            5 -> WeekdayColorResIds.thursday
            6 -> WeekdayColorResIds.friday
            else -> ColorResIds.defaultWeekday
        }
    }

    fun getDayTextColor(day: DayPriceLegacyItem, context: Context): Int {
        val textResourceId = when {
            // Disabled is checked first, so a selected day outside the allowed range still gets
            // the out-of-range color.
            day.isDisabled -> ColorResIds.outOfRangeText
            isHighlightedDay(day) -> ColorResIds.highlightedText
            else -> ColorResIds.dayText
        }

        return resolveColor(textResourceId, context)
    }

    fun getDayHeaderColor(day: DayPriceLegacyItem, context: Context): Int {
        val textResourceId = when {
            // Header color ignores isDisabled, and highlighting takes precedence over a low price.
            isHighlightedDay(day) -> ColorResIds.highlightedText
            day.isLowPrice -> ColorResIds.disabledText
            else -> ColorResIds.headerText
        }

        return resolveColor(textResourceId, context)
    }
}
