package bookingcreate

import booking.search.Subvariant
import java.io.Serializable
import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.core.main.model.ItinerarySegmentIndex

/**
 * The chosen search variant OrderActivity starts a booking from: its id, the passenger counts and
 * one seat type per itinerary segment.
 */
class BookingCreateParams(
    val itinerary: String,
    val passengers: PassengersCountJson,
    val carriageClasses: Map<ItinerarySegmentIndex, Subvariant.SeatType>,
) : Serializable
