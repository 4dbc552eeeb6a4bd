/*
 * Holds a segment where seats are chosen by hand, one passenger at a time, with tariffs keyed by
 * passenger index and an index of the passenger being served now. Seat counts come from the tariff
 * map rather than the train, seat lookups filter reserved places by carriage or compartment, and
 * every change returns a copy.
 */
package seating2

import app.booking.model.SeatNumber
import app.carriage.CarriageId
import app.carriage.CarriageType
import app.carriage.StoreyLevel
import app.compartment.CompartmentNumber
import app.passenger.tariff.ManualTariffSelections
import app.passenger.tariff.Tariff
import app.train.Train
import fentenia.BeddingByPassengerProduct
import passenger2.Passenger2
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId

data class ManualSegmentSelection(
    override val id: SegmentId,
    override val carriageId: CarriageId,
    override val storey: StoreyLevel,
    override val carriageType: CarriageType,
    override val tariffSelections: ManualTariffSelections,
    override val beddingSelections: Set<BeddingByPassengerProduct>,
    val currentPassengerIndex: PassengerIndex
) : SegmentSelection {

    /**
     * Computed in the constructor, so each copy made by withTariff or assignPassengers recomputes
     * it.
     */
    val passengerIndices: Set<PassengerIndex> = tariffSelections.tariffs.keys

    override fun hasEnoughSeats(passengersCount: Int, train: Train): Boolean {
        // The train is ignored: 3 tariffs for 3 passengers is enough, 2 for 3 is not.
        return tariffSelections.tariffs.size == passengersCount
    }

    override fun countAvailableSeats(passengersCount: Int, train: Train): Int {
        return tariffSelections.tariffs.size
    }

    fun getTariffsForCarriage(carriageId: CarriageId): List<SeatNumber> {
        return tariffSelections.places
            .values
            .filter { it.place.carriageId == carriageId }
            .flatMap { it.reservedSeatNumbers }
    }

    fun getTariffsForCompartment(carriageId: CarriageId?, compartmentNumber: CompartmentNumber?): Set<SeatNumber> {
        return tariffSelections.places
            .values
            .filter {
                // A null compartmentNumber matches nothing, even when the carriage matches.
                val compartment = it.place.compartmentNumber
                it.place.carriageId == carriageId
                    && compartmentNumber != null
                    && compartment == compartmentNumber
            }
            .flatMap { it.reservedSeatNumbers }
            .toSet()
    }

    fun withTariff(index: Int, tariff: Tariff): ManualSegmentSelection {
        return copy(tariffSelections = tariffSelections.withTariff(index, tariff))
    }

    fun assignPassengers(segment: PassengerSegment, passengers: List<Passenger2>): ManualSegmentSelection {
        // The segment serves as the Train, since PassengerSegment extends Train; when every
        // passenger has a tariff the selection is returned unchanged.
        if (hasEnoughSeats(passengers.size, segment)) return this
        val nextPassenger = passengers
            .first { !tariffSelections.tariffs.containsKey(it.index) }
        return copy(currentPassengerIndex = nextPassenger.index)
    }
}
