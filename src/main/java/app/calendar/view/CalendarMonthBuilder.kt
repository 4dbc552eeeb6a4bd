/*
 * Builds the month-by-month model of a calendar of day cells and later applies a selection to it.
 * getMonths moves one Calendar forward a month at a time. For each month it works out the number
 * of blank cells before the 1st in a Monday-first week and passes it to createMonthDays, which
 * emits an optional offset item followed by one dated item per day. applySelection runs on the
 * built months and changes only the selection state of dated days.
 */
package app.calendar.view

import android.text.format.DateFormat
import calendar.model.DayOffsetLegacyItem
import calendar.model.DayPriceLegacyItem
import calendar.model.LegacyDayItem
import calendar.model.MonthLegacy
import java.util.Calendar
import java.util.Date

object CalendarMonthBuilder {

    private fun createMonthDays(
        daysCount: Int,
        monthId: Int,
        calendar: Calendar,
        offset: Int,
        today: Long,
        maxDate: Long,
    ): List<LegacyDayItem> {
        // Works on a copy so the caller's first-day calendar is not moved by the per-day add
        // below.
        val tempCalendar = calendar.copy()

        val hasOffset = offset > 0
        // The whole leading gap is one item that carries the offset, not one item per blank cell.
        // A 31-day month starting on Wednesday (offset 2) therefore yields 32 items, and its dated
        // days start at index 1.
        val additionalDaysCount = if (hasOffset) 1 else 0
        val total = daysCount + additionalDaysCount
        val days = ArrayList<LegacyDayItem>(total)

        for (i in 0 until total) {
            val day = if (i == 0 && hasOffset) {
                DayOffsetLegacyItem(
                    index = i,
                    monthIndex = monthId,
                    offset = offset,
                )
            } else {
                val time = tempCalendar.timeInMillis
                val dayNumber = tempCalendar[Calendar.DAY_OF_MONTH]

                // Each day keeps the time of day of startDate. It is enabled from today's midnight
                // onward and disabled from the one-year midnight cutoff onward.
                DayPriceLegacyItem(
                    index = i,
                    monthIndex = monthId,
                    date = tempCalendar.formatCalendar(DATE_PATTERN),
                    number = dayNumber,
                    isDisabled = time < today || time >= maxDate,
                )
                    .also { tempCalendar.add(Calendar.DATE, 1) }
            }
            days.add(day)
        }

        return days
    }

    /**
     * Clones the receiver and applies the optional block to the clone only, leaving the original
     * unchanged.
     */
    private fun Calendar.copy(block: (Calendar.() -> Unit)? = null): Calendar {
        val copy = clone() as Calendar
        block?.invoke(copy)
        return copy
    }

    private fun Calendar.formatCalendar(pattern: String): String = DateFormat.format(pattern, this).toString()

    private fun Date.toCalendar(): Calendar = Calendar.getInstance().apply { time = this@toCalendar }

    fun getMonths(
        monthCount: Int,
        startDate: Date = Date(),
    ): List<MonthLegacy> {

        val calendar: Calendar = startDate.toCalendar()
        val today: Calendar = Calendar.getInstance().apply {
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
        }
        // Disabling is measured from the device's current day, not from startDate.
        val todayTimeInMilles = today.timeInMillis

        // This is midnight on the same calendar date one year from now, and days at or after it
        // are disabled.
        val maxDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, 1)
            add(Calendar.DATE, 0)
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
        }.timeInMillis

        val months = ArrayList<MonthLegacy>(monthCount)
        repeat(monthCount) { monthId ->
            val firstDayCalendar = calendar
                .copy {
                    // Only the copy moves to the 1st, while calendar keeps its own day for the
                    // month step at the end of the loop.
                    this[Calendar.DAY_OF_MONTH] = 1
                }

            val daysCount =
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

            // Calendar numbers Sunday 1 and Monday 2. Monday therefore gives 0 blank cells,
            // Wednesday (4) gives 2, and Sunday is sent to the last column with 6.
            val firstDayOfWeekId = firstDayCalendar
                .get(Calendar.DAY_OF_WEEK)
            // Weeks start on Monday
            val weekOffset = if (firstDayOfWeekId == Calendar.SUNDAY) {
                6
            } else {
                firstDayOfWeekId - 2
            }

            val monthDays = createMonthDays(
                daysCount,
                monthId,
                firstDayCalendar,
                weekOffset,
                todayTimeInMilles,
                maxDate,
            )

            val month = MonthLegacy(
                index = monthId,
                days = monthDays,
            )
            // Calendar.add clamps the day of month, so a start on Jan 31 becomes Feb 28 or 29 and
            // then Mar 28, still landing in each following month.
            calendar.add(Calendar.MONTH, 1)
            months.add(month)
        }

        return months
    }

    fun applySelection(months: List<MonthLegacy>, selectionHelper: DaySelectionState, selectionMode: Int): List<MonthLegacy> {
        // Builds new month lists without changing the input. Only dated days get a state from
        // selectionHelper keyed by their sortKey, and offset items pass through as they are.
        return months.map { month ->
            month
                .copy(
                    days = month
                        .days
                        .map { day ->
                            when (day) {
                                is DayPriceLegacyItem -> day.copy(selectionState = selectionHelper.getDayState(day.sortKey, selectionMode))
                                else -> day
                            }
                        },
                )
        }
    }
}
