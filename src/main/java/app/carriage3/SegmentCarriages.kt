/*
 * Wraps a map from itinerary segment index to Subvariant.SeatType and returns that same map
 * instance through its getter.
 */
package app.carriage3

import booking.search.Subvariant

import ru.zenvinex.core.main.model.ItinerarySegmentIndex

class SegmentCarriages(
    private val carriagesBySegment: Map<ItinerarySegmentIndex, Subvariant.SeatType>
) {
    fun getCarriagesBySegment(): Map<ItinerarySegmentIndex, Subvariant.SeatType> = carriagesBySegment
}
