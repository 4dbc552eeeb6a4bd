/*
 * Holds one search variant's identifier, passenger counts and the seat type chosen for each
 * itinerary segment.
 */
package app.booking.search

import booking.search.Subvariant
import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.core.main.model.ItinerarySegmentIndex

class SearchVariant(
    val searchVariantId: String,
    val passengersCount: PassengersCountJson,
    val carriagesBySegment: Map<ItinerarySegmentIndex, Subvariant.SeatType>
)
