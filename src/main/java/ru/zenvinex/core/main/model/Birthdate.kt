package ru.zenvinex.core.main.model

import java.util.Date

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

data class Birthdate(val date: Date) {
    fun calculateAgeInYears(departureDate: Date): Int = Period(
        DateTime(date).toLocalDate(),
        DateTime(departureDate).toLocalDate(),
        PeriodType.yearMonthDay()
    ).also {
        // Throws IllegalStateException if its days, months or years are negative; the message treats that as
        // a birthdate after departure.
        check(it.days >= 0 && it.months >= 0 && it.years >= 0) {
            "Дата рождения не может быть позже даты начала поездки"
        }
    }.years

    /**
     * Same check as above, but returns the whole Period rather than its years.
     */
    fun calculateAgeInYearsAndDays(departureDate: Date): Period = Period(
        DateTime(date).toLocalDate(),
        DateTime(departureDate).toLocalDate(),
        PeriodType.yearMonthDay()
    ).also {
        check(it.days >= 0 && it.months >= 0 && it.years >= 0) {
            "Дата рождения не может быть позже даты начала поездки"
        }
    }
}
