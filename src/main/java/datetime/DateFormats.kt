/*
 * Formats Joda DateTime and LocalDateTime values with pattern formatters, using
 * LocaleHolder.locale unless a locale is passed. The summary format joins the day of month ("d")
 * and a month abbreviation cut to three characters ("MMM") with a space, then adds ", " and the
 * weekday ("E"). It also converts between java.util.Date and LocalDateTime.
 */
package datetime

import app.locale.LocaleHolder
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

object DateFormats {
    /**
     * A new locale-bound formatter is built on every call.
     */
    private fun formatterFor(format: String, locale: Locale) = DateTimeFormat.forPattern(format)
        .withLocale(locale)

    fun DateTime.formatDateTime(format: String, locale: Locale = LocaleHolder.locale): String =
        formatterFor(format, locale)
            .print(this)

    fun LocalDateTime.formatLocalDateTime(format: String, locale: Locale = LocaleHolder.locale): String =
        formatterFor(format, locale)
            .print(this)

    private fun LocalDateTime.formatDayMonth(locale: Locale = LocaleHolder.locale): String {
        val day = formatLocalDateTime("d", locale)
        val month = formatShortMonth(locale)
        return "$day $month"
    }

    private fun LocalDateTime.formatShortMonth(locale: Locale): String {
        val month = formatLocalDateTime("MMM", locale)
        // A longer abbreviation is cut to its first three characters, so a five-character one
        // keeps only three.
        return if (month.length > 3) {
            month.substring(0, 3)
        } else {
            month
        }
    }

    /**
     * The DateTime is reduced to local fields in its own zone. The summary always uses the default
     * locale.
     */
    fun DateTime.formatDateTimeSummary() =
        toLocalDateTime().formatDaySummary()

    fun LocalDateTime.formatDaySummary(): String {
        val dayMonth = formatDayMonth()
        val weekDay = formatLocalDateTime("E")
        return "$dayMonth, $weekDay"
    }

    fun DateTime.formatIsoDate() =
        formatDateTime("yyyy-MM-dd")

    fun DateTime.formatIsoDateTime() =
        formatDateTime("yyyy-MM-dd HH:mm:ss")

    fun DateTime.formatTime() =
        formatDateTime("HH:mm")

    fun Date.toLocalDateTime(): LocalDateTime {
        return LocalDateTime(this)
    }

    /**
     * The local fields are read back in the JVM default zone. When the DateTime's zone differs,
     * the resulting instant shifts.
     */
    fun DateTime.toDate(): Date {
        return toLocalDateTime().toDate()
    }
}
