package app.railway.seats

import app.passenger.tariff.Pupil
import app.passenger.tariff.RefundStatus
import passenger2.Passenger2
import seating.Selection
import java.util.Date

/**
 * Тариф Pupil для пассажира, которому на дату отправления больше 10 лет (хотя бы на день)
 * и меньше 19, если refundStatus места не Unavailable.
 */
class YouthPassengerRule: (Passenger2, Date, Selection) -> Pupil? {
    override fun invoke(
        passenger: Passenger2,
        departureDate: Date,
        tariffSelection: Selection
    ): Pupil? {
        // Unavailable gives null before age is checked.
        if (tariffSelection.nonRefundableDiscount == RefundStatus.Unavailable)
            return null

        val age = passenger.birthdate.calculateAgeInYearsAndDays(departureDate)
        val (years, days) = age.years to age.days

        val isTenOrOlder = years > 10 || (years == 10 && days >= 1)
        // The upper bound counts whole years only: 18 years plus any days qualifies, and 19 years
        // 0 days does not.
        val isUnderNineteen = years < 19

        return if (isTenOrOlder && isUnderNineteen)
            // The flag is true only for HasNonRefundable or NotRefundable. Every other remaining
            // status gives false.
            Pupil(tariffSelection.nonRefundableDiscount is RefundStatus.HasNonRefundable ||
                    tariffSelection.nonRefundableDiscount is RefundStatus.NotRefundable)
        else
            null
    }
}
