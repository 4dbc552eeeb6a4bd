/*
 * Holds one usual place per passenger, and the selection's own place decides who carries the
 * non-refundable fee. Seat numbers come from the places' numbers, and an inverse map answers which
 * passenger holds a given seat.
 */
package seating

import app.booking.model.SeatNumber
import app.compartment.Gender
import railway.place.RailwayUsualPlace
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import app.passenger.tariff.RefundStatus

/**
 * Выбор мест для нескольких пассажиров, за каждым из которых закреплено своё место.
 */
data class ReservedPlacesSelection(
    override val place: RailwayUsualPlace,
    override val allPossibleSeatNumbers: Set<SeatNumber>,
    override val nonRefundableDiscount: RefundStatus,
    override val compartmentGender: Gender?,
    val reservedPlaces: Map<PassengerIndex, RailwayUsualPlace>,
    val cachedNonRefundableDiscounts: Map<PassengerIndex, RefundStatus>,
) : Selection(place) {

    /**
     * Building a set folds duplicate seat numbers into one entry.
     */
    override val reservedSeatNumbers: Set<SeatNumber> = reservedPlaces.values.map { it.number }.toSet()
    private val seatToPassenger: Map<SeatNumber, PassengerIndex> =
        reservedPlaces.entries.associate { (key, value) -> value.number to key }

    override fun withNonRefundableDiscount(nonRefundableDiscount: RefundStatus): Selection {
        return copy(nonRefundableDiscount = nonRefundableDiscount)
    }

    override fun seatNumberFor(passengerIndex: PassengerIndex): String? = reservedPlaces[passengerIndex]?.number?.value

    override fun passengerIndexFor(seatNumber: String): PassengerIndex? = seatToPassenger[SeatNumber(seatNumber)]

    override fun priceForPassenger(
        index: PassengerIndex
    ): Price? {
        val nrFee = place.maxPrice - place.minPrice
        // Returns the fee, the place's max price minus its min price, only to a passenger whose
        // reserved place equals the selection's place. A passenger with no entry gets null,
        // because null never equals place.
        return when {
            !nonRefundableDiscount.isAvailable -> null
            reservedPlaces[index] != place -> null
            else -> nrFee
        }
    }

    override fun withCompartmentGender(gender: Gender?): Selection = copy(compartmentGender = gender)
}
