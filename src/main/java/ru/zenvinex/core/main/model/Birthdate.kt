package ru.zenvinex.core.main.model

import java.util.Date

import org.joda.time.b_2
import org.joda.time.n_2
import org.joda.time.o_2

data class Birthdate(val date: Date) {
    fun calculateAgeInYears(departureDate: Date): Int = n_2(
        b_2(date).toLocalDate(),
        b_2(departureDate).toLocalDate(),
        o_2.yearMonthDay()
    ).also {
        // Throws IllegalStateException if its days, months or years are negative; the message treats that as
        // a birthdate after departure.
        check(it.days >= 0 && it.months >= 0 && it.years >= 0) {
            "Дата рождения не может быть позже даты начала поездки"
        }
    }.years

    /**
     * Same check as above, but returns the whole n_2 rather than its years.
     */
    fun calculateAgeInYearsAndDays(departureDate: Date): n_2 = n_2(
        b_2(date).toLocalDate(),
        b_2(departureDate).toLocalDate(),
        o_2.yearMonthDay()
    ).also {
        check(it.days >= 0 && it.months >= 0 && it.years >= 0) {
            "Дата рождения не может быть позже даты начала поездки"
        }
    }
}
