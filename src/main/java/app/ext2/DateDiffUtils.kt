package app.ext2

import app.core.dayOfMonth
import app.core.month
import app.core.toCalendar
import app.core.year
import java.util.Calendar
import java.util.Date

/** Age in full years on [checkDay] */
fun getAge(birthDay: Calendar, checkDay: Calendar): Int {
    var age = checkDay.year() - birthDay.year()
    // Birthday not yet reached in the check year: year difference 20, birth 6/15, check 6/14 gives
    // 19.
    if (checkDay.month() < birthDay.month() ||
        (checkDay.month() == birthDay.month() && checkDay.dayOfMonth() < birthDay.dayOfMonth())
    ) {
        age -= 1
    }
    return age
}

/**
 * Difference between [start] date and [end] date in calendar months
 * @param inclusive: if the difference includes the start month.
 */
fun monthsBetween(start: Date?, end: Date?, inclusive: Boolean = true): Int {
    if (start == null) return 0
    if (end == null) return 0

    val startCal = start.toCalendar()
    val endCal = end.toCalendar()

    // Day of month is ignored: month 1 to month 3 of one year gives 2, or 3 inclusive; negative
    // when end precedes start.
    var diff = (endCal[Calendar.YEAR] - startCal[Calendar.YEAR]) * 12 +
            (endCal[Calendar.MONTH] - startCal[Calendar.MONTH])

    if (inclusive) {
        diff+= 1
    }

    return diff
}
