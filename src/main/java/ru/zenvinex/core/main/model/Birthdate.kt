package ru.zenvinex.core.main.model

import java.util.Date

import org.joda.time.b_2
import org.joda.time.n_2
import org.joda.time.o_2

data class Birthdate(val date: Date) {
    fun calculateAgeInYears(departureDate: Date): Int = n_2(
        b_2(date).p0(),
        b_2(departureDate).p0(),
        o_2.r()
    ).also {
        // Throws IllegalStateException if it.k() or it.n() is negative; the message treats that as
        // a birthdate after departure.
        check(it.k() >= 0 && it.n() >= 0) {
            "Дата рождения не может быть позже даты начала поездки"
        }
    }.n()

    /**
     * Same check as above, but returns the whole n_2 rather than n().
     */
    fun calculateAgeInYearsAndDays(departureDate: Date): n_2 = n_2(
        b_2(date).p0(),
        b_2(departureDate).p0(),
        o_2.r()
    ).also {
        check(it.k() >= 0 && it.n() >= 0) {
            "Дата рождения не может быть позже даты начала поездки"
        }
    }
}
