/*
 * Converts each segment's SeatType into the CarriageType of the same name and keeps the segment
 * keys unchanged.
 */
package app.carriage4

import app.carriage.CarriageType
import booking.search.Subvariant.SeatType
import ru.zenvinex.core.main.model.ItinerarySegmentIndex

fun mapCarriages(
    carriageBySegment: Map<ItinerarySegmentIndex, SeatType>,
): Map<ItinerarySegmentIndex, CarriageType> = carriageBySegment.mapValues { (_, value) ->
    when (value) {
        SeatType.SHARED -> CarriageType.SHARED
        SeatType.SOFT -> CarriageType.SOFT
        SeatType.LUXURY -> CarriageType.LUXURY
        SeatType.COMPARTMENT -> CarriageType.COMPARTMENT
        SeatType.RESERVED_SEAT -> CarriageType.RESERVED_SEAT
        SeatType.SEDENTARY -> CarriageType.SEDENTARY
        SeatType.BAGGAGE -> CarriageType.BAGGAGE
    }
}
