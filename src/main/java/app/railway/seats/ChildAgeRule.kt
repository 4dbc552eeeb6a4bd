package app.railway.seats

import app.passenger.tariff.Junior
import passenger2.Passenger2
import java.util.Date

/**
 * Тариф Junior для пассажира с hasCitizenship, которому на дату отправления
 * больше 10 лет (хотя бы на день) и не больше 21 года ровно.
 */

class ChildAgeRule: (Passenger2, Date) -> Junior? {
    override fun invoke(
        passenger: Passenger2,
        departureDate: Date
    ): Junior? {
        // A passenger without citizenship never gets Junior.
        if (!passenger.hasCitizenship) return null

        val age = passenger.birthdate.calculateAgeInYearsAndDays(departureDate)
        val (years, days) = age.years to age.days

        // 10 years 0 days is excluded, while 10 years 1 day qualifies. 21 years 0 days qualifies,
        // while 21 years 1 day does not.
        val isTenOrOlder = years > 10 || (years == 10 && days >= 1)
        val isUnderTwentyOne = years < 21 || (years == 21 && days < 1)

        return if (isTenOrOlder && isUnderTwentyOne) {
            Junior
        } else {
            null
        }
    }
}
