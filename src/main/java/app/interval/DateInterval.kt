/*
 * Models a date interval with start and end dates, and builds one from Joda LocalDate or
 * java.util.Date values. The factory gives a DaysCount for a date with a day range. For two dates
 * it gives a SingleDate when the end is missing or equal to the start, and otherwise a DateRange
 * with the dates in order.
 */
package app.interval

import datetime.JodaDates
import java.io.Serializable
import java.util.Date
import org.joda.time.LocalDate

sealed interface DateInterval : Serializable {

    val start: LocalDate
    val end: LocalDate

    /**
     * Only start dates are compared and end dates are ignored; equal starts count as before only
     * when inclusive is true.
     */
    fun isBefore(other: DateInterval, inclusive: Boolean): Boolean {
        if (inclusive) {
            if (start == other.start) {
                return true
            }
        }

        return start.isBefore(other.start)
    }

    companion object factory {

        fun ofDate(date: Date, minDays: Int, maxDays: Int): DaysCount {
            return ofDaysRange(JodaDates.fromDate(date), minDays, maxDays)
        }

        fun ofDaysRange(date: LocalDate, minDays: Int, maxDays: Int): DaysCount {
            return DaysCount(date, minDays, maxDays)
        }

        /**
         * The range's first and last become the min and max days, so 2..5 passes 2 and 5 and
         * ignores any step.
         */
        fun ofRange(date: LocalDate, range: IntRange): DaysCount {
            return ofDaysRange(date, range.first, range.last)
        }

        fun ofDates(start: Date, end: Date? = null): DateInterval {
            return ofDateRange(
                start = JodaDates.fromDate(start),
                end = end?.let { JodaDates.fromDate(it) }
            )
        }

        fun ofDateRange(start: LocalDate, end: LocalDate? = null): DateInterval {

            // Equal dates collapse to a single date rather than a zero-length range.
            if (end == null || start == end) {
                return SingleDate(start)
            }

            // The range is always stored with the earlier date first
            return if (start < end)
                DateRange(start, end)
            else
                DateRange(end, start)
        }
    }
}
