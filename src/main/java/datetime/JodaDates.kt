/*
 * Adapts Joda LocalDate values to the java.util.Date helpers in DateUtils, for pattern or
 * short-date formatting and day comparison, and converts a Date back into a LocalDate.
 */
package datetime

import app.core.DateUtils
import app.interval.DateInterval
import java.util.Date
import org.joda.time.LocalDate

object JodaDates {
    fun formatWithPattern(localDate: LocalDate, format: String): String {
        val date = localDate.toDate()
        return DateUtils.format(date, format)
    }

    fun formatShortDate(localDate: LocalDate): String {
        val date = localDate.toDate()
        return DateUtils.formatDate(date)
    }

    /**
     * Only the interval's start is compared; the inclusive flag goes unchanged to DateUtils.
     */
    fun isBefore(day: Date, date: DateInterval, inclusive: Boolean): Boolean {
        return DateUtils.isBeforeDay(day, date.start.toDate(), inclusive)
    }

    fun fromDate(date: Date): LocalDate =
        LocalDate.fromDateFields(date)
}
