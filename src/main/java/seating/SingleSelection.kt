/*
 * Binds exactly one usual place to one passenger index, so every seat query resolves to that
 * place's number and that stored index.
 */
package seating

import app.booking.model.SeatNumber
import app.compartment.Gender
import railway.place.RailwayUsualPlace
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import app.passenger.tariff.RefundStatus

/**
 * Выбор одного места для одного пассажира.
 */
data class SingleSelection(
    override val place: RailwayUsualPlace,
    override val allPossibleSeatNumbers: Set<SeatNumber>,
    override val nonRefundableDiscount: RefundStatus,
    override val compartmentGender: Gender?,
    val passengerIndex: PassengerIndex,
) : Selection(place) {
    /**
     * Always holds exactly one seat, the place's own number.
     */
    override val reservedSeatNumbers: Set<SeatNumber> = setOf(place.number)

    override fun withNonRefundableDiscount(nonRefundableDiscount: RefundStatus): Selection {
        return copy(nonRefundableDiscount = nonRefundableDiscount)
    }

    fun getSeatNumber(passengerIndex: PassengerIndex): String = place.number.value

    fun passengerIndexOf(seatNumber: String): PassengerIndex = passengerIndex

    /**
     * Any other passenger index gets null.
     */
    override fun seatNumberFor(passengerIndex: PassengerIndex): String? =
        if (passengerIndex == this.passengerIndex) getSeatNumber(passengerIndex) else null

    /**
     * passengerIndexOf returns the stored index whatever string is passed.
     */
    override fun passengerIndexFor(seatNumber: String): PassengerIndex? = passengerIndexOf(seatNumber)

    override fun priceForPassenger(
        index: PassengerIndex
    ): Price? {
        val nrFee = place.maxPrice - place.minPrice
        // The index is not checked here: the fee, max price minus min price, is returned whenever
        // the discount is available.
        return when {
            !nonRefundableDiscount.isAvailable -> null
            else -> nrFee
        }
    }

    override fun withCompartmentGender(gender: Gender?): Selection = copy(compartmentGender = gender)
}
