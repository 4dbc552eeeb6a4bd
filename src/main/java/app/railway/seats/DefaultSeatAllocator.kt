/*
 * Builds the seat map for one segment in a fixed order: SeatStatusMapper gives initial states for
 * the selected carriage, AvailabilityAdjuster applies gender rules, and SeatAvailabilityResolver
 * produces the returned map.
 */
package app.railway.seats

import app.booking.model.PlaceState
import app.booking.model.SeatNumber
import seating2.PassengerSegment
import seating2.ManualSegmentSelection
import passenger2.Passenger2

class DefaultSeatAllocator : SeatAllocator {

    override fun allocate(
        segment: PassengerSegment,
        segmentSelection: ManualSegmentSelection,
        passengers: List<Passenger2>
    ): Map<SeatNumber, PlaceState> {
        val carriage = segment.getCarriage(segmentSelection.routeInfo)
        val initialMap = SeatStatusMapper(carriage, segmentSelection, segment, passengers)
        // Only the passenger at currentPassengerIndex is checked; an index outside passengers
        // throws IndexOutOfBoundsException.
        val adjustedMap = AvailabilityAdjuster.adjustSeats(
            segment = segment,
            carriage = carriage,
            passenger = passengers[segmentSelection.currentPassengerIndex.value],
            placeSelections = segmentSelection.tariffSelections.places.values,
            selectionAwareSeats = initialMap
        )
        return SeatAvailabilityResolver.resolveSeatAvailability(
            segment,
            segmentSelection,
            adjustedMap,
            passengers
        )
    }
}
