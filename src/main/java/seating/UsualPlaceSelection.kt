/*
 * Models one passenger's choice of a single usual railway place: it reserves just that place's
 * number and answers seat, passenger and price lookups for that one passenger. The Factory builds
 * it from a segment's manual selection, using the current passenger index and the place's default
 * non-refundable discount. It resolves the compartment gender from the carriage and from
 * selections already made in the same compartment. The with-methods return copies rather than
 * mutating.
 */
package seating

import app.booking.model.SeatNumber
import app.carriage.Carriage
import app.compartment.Gender
import railway.place.RailwayUsualPlace
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import seating2.ManualSegmentSelection
import seating2.PassengerSegment
import app.passenger.tariff.RefundStatus

/**
 * Единичное одноместное место.
 */
data class UsualPlaceSelection(
    override val place: RailwayUsualPlace,
    override val nonRefundableDiscount: RefundStatus,
    override val compartmentGender: Gender?,
    val passengerIndex: PassengerIndex
) : Selection(place) {

    private val allKeys: Set<SeatNumber> = setOf(place.number)
    /**
     * Keep below allKeys: the allPossibleSeatNumbers getter returns allKeys, which would still be
     * unset if this came first.
     */
    private val ownKeys = allPossibleSeatNumbers

    override val allPossibleSeatNumbers get() = allKeys
    override val reservedSeatNumbers get() = ownKeys

    override fun withNonRefundableDiscount(nonRefundableDiscount: RefundStatus): Selection =
            copy(nonRefundableDiscount = nonRefundableDiscount)

    /**
     * Returns the place number only for the owning passenger index; any other index gets null.
     */
    override fun seatNumberFor(seatIndex: PassengerIndex) =
            place.number.value.takeIf { passengerIndex == seatIndex }

    override fun passengerIndexFor(seatNumber: String): PassengerIndex? =
            seatIndexOf(seatNumber)

    /**
     * Returns the owning passenger index whatever seat number is passed, since this selection
     * holds one place.
     */
    fun seatIndexOf(seatNumber: String): PassengerIndex {
        return passengerIndex
    }

    override fun withCompartmentGender(compartmentGender: Gender?): Selection =
        copy(compartmentGender = compartmentGender)

    override fun priceForPassenger(passengerIndex: PassengerIndex): Price? {
        // The price reported is the gap between the place's max and min price, and only when the
        // discount status is available; otherwise it is null. For example, max 5000 and min 4200
        // give 800.
        val price = place.maxPrice - place.minPrice
        return price.takeIf { nonRefundableDiscount.isAvailable }
    }

    companion object Factory {
        private fun compartmentGenderOf(
            carriage: Carriage,
            addedPlace: RailwayUsualPlace,
            placeSelections: Collection<Selection>
        ): Gender? {
            // Returns null when the carriage has no entry for this compartment number or that
            // compartment has no gender.
            var gender = carriage.compartments[addedPlace.compartmentNumber]?.gender ?: return null
            // look for any existing placeSelections with usual places with the same [compartmentNumber]
            // to determine [compartmentGender]
            val sameCompartmentSelections = placeSelections
                .filterIsInstance<UsualPlaceSelection>()
                .filter { it.compartmentGender != null }
                .filter { place ->
                    place.place.carriageId == addedPlace.carriageId &&
                        place.place.compartmentNumber == addedPlace.compartmentNumber
                }

            // An ANY compartment takes the gender of the first matching selection in the same
            // carriage and compartment, or MIXED when there is none; any other gender is returned
            // unchanged.
            if (gender == Gender.ANY) {
                gender = sameCompartmentSelections.firstOrNull()?.compartmentGender ?: Gender.MIXED
            }
            return gender
        }

        fun create(
            place: RailwayUsualPlace,
            segment: PassengerSegment,
            segmentSelection: ManualSegmentSelection
        ): UsualPlaceSelection {
            val gender = compartmentGenderOf(segment.getCarriage(place.carriageId), place,
                segmentSelection.tariffSelections.places.values)
            return UsualPlaceSelection(
                place = place,
                nonRefundableDiscount = place.defaultNonRefundableDiscount,
                passengerIndex = segmentSelection.currentPassengerIndex,
                compartmentGender = gender)
        }
    }
}
