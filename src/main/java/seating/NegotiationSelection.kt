/*
 * Hands out the seats of one negotiation place to passengers, kept as a map from passenger index
 * to seat number. The factory selectSeat builds each instance, and the with-methods return copies
 * that change one field. Seat and passenger lookups go through that map and an inverse built once
 * per instance.
 */
package seating

import app.booking.model.SeatNumber
import app.compartment.Gender
import passenger2.Passenger2
import railway.place.RailwayNegotiationPlace
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import seating2.ManualSegmentSelection
import app.passenger.tariff.RefundStatus

data class NegotiationSelection(
    override val place: RailwayNegotiationPlace,
    override val nonRefundableDiscount: RefundStatus,
    override val compartmentGender: Gender?,
    val reservedSeats: Map<PassengerIndex, SeatNumber>
) : Selection(place) {
    override val allPossibleSeatNumbers: Set<SeatNumber> = place.seats.toSet()

    override val reservedSeatNumbers: Set<SeatNumber> = reservedSeats.values.toSet()

    /**
     * Inverse of reservedSeats for passengerIndexFor; if two passengers held the same seat,
     * associate keeps the later entry.
     */
    private val seatToPassenger: Map<SeatNumber, PassengerIndex> = reservedSeats.entries.associate { (k, v) -> v to k }

    override fun withNonRefundableDiscount(nonRefundableDiscount: RefundStatus): Selection =
        copy(nonRefundableDiscount = nonRefundableDiscount)

    override fun seatNumberFor(passengerIndex: PassengerIndex): String? = reservedSeats[passengerIndex]?.value

    override fun passengerIndexFor(seatNumber: String): PassengerIndex? = seatToPassenger[SeatNumber(seatNumber)]

    override fun priceForPassenger(index: PassengerIndex): Price? {
        // Скидку за невозвратность показываем только пассажиру с наименьшим индексом
        val nrFee = place.maxPrice - place.minPrice
        // The && short-circuits, so the sorted-map lookup runs only when the discount is
        // available; on an empty reservedSeats firstKey would throw, but selectSeat always stores
        // the current passenger.
        val isResponsibleSide = nonRefundableDiscount.isAvailable && reservedSeats.toSortedMap().firstKey() == index
        return nrFee.takeIf { isResponsibleSide }
    }

    override fun withCompartmentGender(gender: Gender?): Selection =
        copy(compartmentGender = gender)

    companion object Factory {

        /**
         * Выбранное место закрепляется за текущим пассажиром, остальные места по порядку
         * распределяются между пассажирами, которым место ещё не выбрано.
         */
        fun selectSeat(
            selectedSeatNumber: String,
            place: RailwayNegotiationPlace,
            selection: ManualSegmentSelection,
            passengers: List<Passenger2>
        ): NegotiationSelection {
            val remainingSeats = place.seats.filter { seat -> seat != SeatNumber(selectedSeatNumber) }
            // Passengers who already have a seat in the manual selection, and the current
            // passenger, are left out of automatic filling.
            val remainingPassengers = passengers
                .filter { passenger ->
                    !selection.passengerIndices.contains(passenger.index) &&
                        passenger.index != selection.currentPassengerIndex
                }
            // Capping at the number of free seats keeps remainingSeats[idx] in bounds; extra
            // passengers get no seat, and extra seats stay free.
            val automaticallySelectedPassengers = remainingPassengers
                .take(remainingSeats.size)

            // Example: seats 1, 2, 3, 4, chosen seat 2, current passenger 0, passenger 1 already
            // chosen, passengers 0 to 3 gives 0→2, 2→1 and 3→3. The current passenger is never
            // overwritten because it is excluded above.
            val newSelections = mutableMapOf<PassengerIndex, SeatNumber>().apply {
                this[selection.currentPassengerIndex] = SeatNumber(selectedSeatNumber)
                automaticallySelectedPassengers.forEachIndexed { idx, passenger ->
                    this[passenger.index] = remainingSeats[idx]
                }
            }
            // The discount is reset to the place default and the compartment gender is cleared on
            // every new seat choice.
            return NegotiationSelection(
                place = place,
                nonRefundableDiscount = place.defaultNonRefundableDiscount,
                compartmentGender = null,
                reservedSeats = newSelections.toMap()
            )
        }
    }
}
