/*
 * Holds date formatting and parsing helpers, plus lookups that find a dated day in a built month
 * list by its date string or by its sort key.
 */
package app.calendar.view

import android.text.format.DateFormat
import app.locale.LocaleHolder
import calendar.model.DayPriceLegacyItem
import calendar.model.MonthLegacy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val DATE_PATTERN = "yyyy-MM-dd"

fun Date.formatDate(pattern: String): String = DateFormat.format(pattern, this).toString()

fun String.parseDate(pattern: String, locale: Locale = LocaleHolder.locale): Date? = SimpleDateFormat(pattern, locale).parse(this)

// Compares the "yyyy-MM" prefixes
fun MonthLegacy.isSameMonth(date: String): Boolean {
    // A date shorter than seven characters makes substring throw.
    val monthValue = findFirstDayPrice().date.substring(0, 7)
    val dateValue = date.substring(0, 7)
    return monthValue == dateValue
}

fun List<MonthLegacy>.findDayByDate(date: String?): DayPriceLegacyItem? =
    if (date == null) {
        null
    } else {
        find { month -> month.isSameMonth(date) }
            ?.days
            ?.find { day -> day is DayPriceLegacyItem && day.date == date }
            as? DayPriceLegacyItem
    }

/**
 * Takes index / 100 as the month's position in the list, so 205 is looked up in the third month. A
 * position past the end throws instead of returning null.
 */
fun List<MonthLegacy>.findDayByIndex(index: Int): DayPriceLegacyItem? = (
    this[index / 100]
        .days
        .find {
            it is DayPriceLegacyItem && it.sortKey == index
        }
    ) as? DayPriceLegacyItem
