package booking.analytics

import app.booking.order2.BookingSearch
import ru.zenvinex.core.main.model.PaymentType

/**
 * Resolves the name of the airline of the segment that the first trip metric
 * value points to; only for GDS payments, otherwise an empty string.
 */
fun resolveAirlineName(paymentType: String?, response: BookingSearch?): String {
    if (paymentType == PaymentType.GDS.type && response != null)
        try {
            // A null tripMetric, an empty list or a negative value throws and is caught, giving an
            // empty name.
            val segmentNumber = response.tripMetric!![0]
            // An out-of-range segment number falls back to the first segment: with 3 segments, a
            // value of 5 reads index 0.
            val segmentIndex = if(response.bookingSegmentList.size > segmentNumber)
                segmentNumber
            else 0

            val airlineCode = response.bookingSegmentList[segmentIndex].airlineCode
            // A code missing from airlines leaves airlineJson null, so the result is an empty
            // string.
            val airlineJson = response.airlines[airlineCode]

            airlineJson?.let {
                    return it.name
                }
        } catch (ex: Exception) {
            // an incomplete response falls back to an empty name
        }


    return ""
}
