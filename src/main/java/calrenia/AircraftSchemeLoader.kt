/*
 * Loads an aircraft scheme by fetching a booking token and then passing the segment id and the
 * token value to BookingResolver. flatMap runs the two calls in order, so a token error skips the
 * scheme request.
 */
package calrenia

import app.booking.seatmap.AircraftV2
import app.booking.seatmap.Segment
import app.seatselection.gateway.BookingResolver
import app.seatselection.gateway.OrderDetails
import io.reactivex.Single

class AircraftSchemeLoader internal constructor(
    private val ticketGateway: OrderDetails,
    private val aircraftGateway: BookingResolver,
) {
    fun loadAircraftScheme(id: Segment.SegmentId2): Single<AircraftV2> {
         return ticketGateway.token
             .flatMap { bookingToken ->
                 aircraftGateway.resolveBooking(
                     id, bookingToken.value)
             }
    }
}
