/*
 * Contract for sending search feedback from booking details and their flight segments.
 */
package app.subscriptions2

import booking.model.BookingDetails
import booking.model.FlightSegment
import io.reactivex.Completable

interface RouteSearchPort {
    operator fun invoke(
        params: BookingDetails,
        trips: List<FlightSegment>,
    ): Completable
}
