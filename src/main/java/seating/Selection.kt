package seating

import app.booking.model.SeatNumber
import app.compartment.Gender
import railway.place.RailwayPlace
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import app.passenger.tariff.RefundStatus

/**
 * Публичный API для различных способов выбора мест в вагоне. Отдаёт наружу информацию о том, какое место за
 * каким пассажиром закреплено и какого пола купе.
 */
sealed class Selection(open val place: RailwayPlace) {

    abstract val allPossibleSeatNumbers: Set<SeatNumber>
    abstract val compartmentGender: Gender?
    abstract val nonRefundableDiscount: RefundStatus

    /**
     * Номера выбранного и зарезервированного для пассажиров места.
     */
    abstract val reservedSeatNumbers: Set<SeatNumber>

    /**
     * A null gender stays null and an already mixed one returns this same instance; only another
     * gender produces a copy.
     */
    fun toMixedGender(): Selection {
        if (compartmentGender == null || compartmentGender == Gender.MIXED) {
            return this
        }
        return withCompartmentGender(Gender.MIXED)
    }

    abstract fun withNonRefundableDiscount(nonRefundableDiscount: RefundStatus): Selection

    /**
     * Implementations return null when no seat is assigned to the passenger.
     */
    abstract fun seatNumberFor(passengerIndex: PassengerIndex): String?

    abstract fun passengerIndexFor(seatNumber: String): PassengerIndex?

    abstract fun priceForPassenger(index: PassengerIndex): Price?

    abstract fun withCompartmentGender(gender: Gender?): Selection
}
