/*
 * Formats a date through DateUtils with DATE_FORMAT, and the !! makes a null date throw.
 */
package dates

import app.core.DateUtils
import java.util.Date

private const val DATE_FORMAT = "d MMMM, EEEE"

/**
 * Форматировщик даты
 */
fun format(date: Date?): String {
    return (if (date != null) with(DateUtils) { date.format(DATE_FORMAT) } else null)!!
}
