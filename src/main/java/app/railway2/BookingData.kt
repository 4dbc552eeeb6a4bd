/*
 * Groups a booking token with its journeys keyed by segment id and the booking's currency.
 */
package app.railway2

import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.SegmentId
import seating2.Journey

class BookingData(
    val bookingToken: BookingToken,
    val segments: Map<SegmentId, Journey>,
    val currency: CurrencyCode
)
