package app.railway2

import ru.zenvinex.core.main.model.SegmentId
import seating2.Journey

/**
 * Booking token and its journeys keyed by segment, priced in one currency.
 */
class BookingData(
    val bookingToken: String,
    val segments: Map<SegmentId, Journey>,
    val currency: String
)
