/*
 * Returns Senior for a passenger with citizenship who is older than 60 years and 0 days on the
 * departure date, otherwise null.
 */
package app.railway.seats

import app.passenger.tariff.Senior
import passenger.Passenger
import java.util.Date

class SeniorPassengerFilter : (Passenger, Date) -> Senior? {
    override fun invoke(passenger: Passenger, departureDate: Date): Senior? {
        val isEligible = passenger.hasCitizenship
        if (!isEligible) {
            return null
        }
        val period = passenger.birthdate.calculateAgeInYearsAndDays(departureDate)
        // Example: 60 years 0 days gives null, while 60 years 1 day or 61 years gives Senior.
        val (y, d) = period.years to period.days
        // Senior means older than 60 years and 0 days
        val isNotSenior = y <= 60 && (y != 60 || d < 1)
        return if (!isNotSenior) Senior else null
    }
}
