/*
 * Produces a RoundTrip carrying the passenger's carriage and seat only under several conditions:
 * the selection is manual, the segment is a round trip, every selected place lies in one carriage,
 * that carriage's seats run consecutively, and the caller reports the same carrier on all
 * segments. Any failed condition yields null.
 */
package app.railway.seats

import app.booking.model.SeatNumber
import app.passenger.tariff.RoundTrip
import passenger.Passenger
import seating.Selection
import seating2.ManualSegmentSelection
import seating2.PassengerSegment as RailwaySegmentInfo
import seating2.SegmentSelection

class RoundTripPlaceResolver :
    (Passenger, RailwaySegmentInfo, SegmentSelection, Selection, Boolean) -> RoundTrip? {
    private fun isConsecutiveSeats(
        segmentSelection: ManualSegmentSelection,
        placeSelection: Selection
    ): Boolean {
        // Duplicates are removed before sorting, so a repeated seat does not break the run.
        val seatNumbers: List<SeatNumber> = segmentSelection
            .getTariffsForCarriage(placeSelection.place.carriageId)
            .toSet()
            .sortedWith(SeatIdComparator())
        for (i in 1 until seatNumbers.size) {
            // Example: seats 11, 12, 13 pass, while 11, 13 fail at the second step because 13
            // minus 1 is 12. Zero or one seat always passes.
            if (seatNumbers[i].parseDigits() - 1 != seatNumbers[i - 1].parseDigits()) {
                return false
            }
        }
        return true
    }

    /**
     * Also true when no places are selected at all.
     */
    private fun hasSingleCarrier(segmentSelection: ManualSegmentSelection) =
        segmentSelection
            .tariffSelections
            .places
            .map { (_, placeSelection) -> placeSelection.place.carriageId }
            .toSet()
            .size <= 1

    override fun invoke(
        passenger: Passenger,
        segment: RailwaySegmentInfo,
        segmentSelection: SegmentSelection,
        placeSelection: Selection,
        isSameCarrierInAllSegments: Boolean
    ): RoundTrip? {
        return (segmentSelection as? ManualSegmentSelection)
            ?.let { manualSelection ->
                placeSelection.seatNumberFor(passenger.index)?.let { seat ->
                    val roundTrip = RoundTrip(placeSelection.place.carriageId, SeatNumber(seat))
                    if (segment.isRoundTrip) {
                        val r = manualSelection.let {
                            if (hasSingleCarrier(it) && isConsecutiveSeats(it, placeSelection) &&
                                isSameCarrierInAllSegments
                            ) roundTrip else null
                        }
                        r
                    } else {
                        null
                    }
                }
            }
    }

    private class SeatIdComparator : Comparator<SeatNumber> {
        override fun compare(o1: SeatNumber, o2: SeatNumber) = compareValues(o1.value, o2.value)
    }
}
