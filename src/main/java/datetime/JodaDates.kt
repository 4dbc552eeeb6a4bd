package datetime

import app.core.DateUtils
import app.interval.DateInterval
import java.util.Date
import org.joda.time.LocalDate

object JodaDates {
    fun formatWithPattern(localDate: LocalDate, format: String): String {
        val date = localDate.toDate()
        return with(DateUtils) { date.format(format) }
    }

    fun formatShortDate(localDate: LocalDate): String {
        val date = localDate.toDate()
        return with(DateUtils) { date.formatDayAndMonth() }
    }

    fun isBefore(day: Date, date: DateInterval, inclusive: Boolean): Boolean {
        // Only the interval's start is compared, at day granularity.
        return with(DateUtils) { day.isBeforeDay(date.start.toDate(), inclusive) }
    }

    /**
     * Reads the Date's fields in the JVM default time zone.
     */
    fun fromDate(date: Date): LocalDate =
        LocalDate.fromDateFields(date)
}
