/*
 * Wraps a birth date and computes the number of whole years from it up to a later date. It fails
 * when the later date comes before the birth date.
 */
package app.traveller

import aggregate.ValueObject
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

@JvmInline
value class Birthdate(val date: Date) : ValueObject {

    fun getAgeInYears(dueDate: Date): Int {
        val dtFromDate = DateTime(date).toLocalDate()
        val dtToDate = DateTime(dueDate).toLocalDate()
        // Time of day is dropped first, so one day before the twelfth birthday gives 11 years.
        val period = Period(dtFromDate, dtToDate, PeriodType.yearMonthDay())
        // Throws IllegalStateException when the due date precedes the birth date.
        check(period.days >= 0 && period.months >= 0 && period.years >= 0) {
            "Дата рождения ($date) не может быть ранее указанной даты ($dueDate)"
        }
        return period.years
    }

    companion object {
        fun create(date: Date) = Birthdate(date)
    }
}

/** The name some callers use for Birthdate. */
typealias Birthdate2 = Birthdate
