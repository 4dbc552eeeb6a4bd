/*
 * Turns one segment selection into carriage list items by looking up the carriages of the selected
 * type and giving each its seat count and a selected flag.
 */
package booking.segment

import app.carriage2.CarriageAdapterItem

import seating2.PassengerSegment
import seating2.SegmentSelection

object SegmentTicketMapper {
    /**
     * A type missing from carriagesByType yields an empty list; only the carriage whose id equals
     * routeInfo is marked selected.
     */
    fun mapSegments(segmentInfo: PassengerSegment, selection: SegmentSelection): List<CarriageAdapterItem> =
        segmentInfo.carriagesByType[selection.segmentInfo]
            ?.map { carriage ->
                CarriageAdapterItem(
                    carriageId = carriage.id,
                    segmentId = selection.id,
                    totalSeatsNumber = segmentInfo.getCarriage(carriage.id).allPlaceNumbers.size,
                    isSelected = carriage.id == selection.routeInfo
                )
            } ?: emptyList()
}
