package datetime

import app.core.DateUtils
import app.interval.DateInterval
import java.util.Date
import org.joda.time.LocalDate

object JodaDates {
    fun LocalDate.formatWithPattern(format: String): String {
        val date = toDate()
        return DateUtils.format(date, format)
    }

    fun LocalDate.formatShortDate(): String {
        val date = toDate()
        return DateUtils.formatDate(date)
    }

    fun Date.isBefore(date: DateInterval, inclusive: Boolean): Boolean {
        // Only the interval's start is compared, at day granularity.
        return DateUtils.isBeforeDay(this, date.start.toDate(), inclusive)
    }

    /**
     * Reads the Date's fields in the JVM default time zone.
     */
    fun Date.fromDate(): LocalDate =
        LocalDate.fromDateFields(this)
}
