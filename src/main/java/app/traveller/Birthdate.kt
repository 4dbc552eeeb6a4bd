package app.traveller

import aggregate.ValueObject
import java.util.Date
import org.joda.time.b_2
import org.joda.time.n_2
import org.joda.time.o_2

@JvmInline
value class Birthdate(val date: Date) : ValueObject {

    /**
     * Whole years between the dates. Throws IllegalStateException when dueDate precedes the
     * birthdate.
     */
    fun getAgeInYears(dueDate: Date): Int {
        val dtFromDate = b_2(date).p0()
        val dtToDate = b_2(dueDate).p0()
        val period = n_2(dtFromDate, dtToDate, o_2.r())
        check(period.k() >= 0 && period.n() >= 0) {
            "Дата рождения ($date) не может быть ранее указанной даты ($dueDate)"
        }
        return period.n()
    }

    companion object {
        fun create(date: Date) = Birthdate(date)
    }
}

/** The name some callers use for Birthdate. */
typealias Birthdate2 = Birthdate
