/*
 * Contract for turning one segment, its manual selection and the passengers into a map from seat
 * number to place state.
 */
package app.railway.seats

import app.booking.model.SeatNumber
import app.booking.model.PlaceState
import seating2.PassengerSegment
import seating2.ManualSegmentSelection
import passenger2.Passenger2

interface SeatAllocator {
    fun allocate(
        segment: PassengerSegment,
        segmentSelection: ManualSegmentSelection,
        passengers: List<Passenger2>
    ): Map<SeatNumber, PlaceState>
}
