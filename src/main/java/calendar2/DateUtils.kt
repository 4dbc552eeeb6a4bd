/*
 * Extension helpers for the calendar that parse and format dates with a pattern, test whether a
 * date falls in a month's month and year, and look up a dated day cell by its index.
 */
package calendar2

import android.text.format.DateFormat
import app.ext2.LocaleHelper
import app.search.calendar.DayPriceItem
import app.search.calendar.MonthItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDate

const val DATE_PATTERN = "yyyy-MM-dd"

fun String.parseDate(pattern: String, locale: Locale = LocaleHelper.getLocale()) =
    SimpleDateFormat(pattern, locale).parse(this)

fun Date.formatDate(pattern: String): String =
    DateFormat.format(pattern, this).toString()

fun MonthItem.isInMonth(date: LocalDate) =
    firstPriceDay.realDate.monthOfYear == date.monthOfYear &&
        firstPriceDay.realDate.year == date.year

/**
 * Finds a dated day item by its absolute index; the month is taken from index / 100.
 */
fun List<MonthItem>.findDayByIndex(index: Int): DayPriceItem? {
    val monthIndex = index / 100
    // Throws if index / 100 is past the list; for example, index 312 reads this[3] and returns its
    // DayPriceItem whose own index equals 312, or null.
    val month = this[monthIndex]
    return month.days
        .filterIsInstance<DayPriceItem>()
        .find { it.index == index }
}
