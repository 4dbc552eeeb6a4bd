/*
 * Builds a route key from the first one or two flight segments. It sends that key with the booking
 * details through NotificationApi.sendSearchFeedback.
 */
package app.subscriptions2

import app.notification.NotificationApi
import booking.model.BookingDetails
import booking.model.FlightSegment
import io.reactivex.Completable

class RouteSearchAdapter(
    private val galvenorRepo: NotificationApi,
) : RouteSearchPort {

    override fun invoke(
        params: BookingDetails,
        trips: List<FlightSegment>,
    ): Completable {
        val key = buildRouteKey(trips)
        return galvenorRepo.sendSearchFeedback(params, key)
    }

    private fun buildRouteKey(trips: List<FlightSegment>): String {
        // Embeds each endpoint through string templates, so the key depends on their string form.
        // Segments after the second are ignored, and an empty list throws
        // IndexOutOfBoundsException from invoke.
        return if (trips.getOrNull(1) != null) {
            "${trips[0].departure}${trips[0].arrival}${trips[1].departure}${trips[1].arrival}"
        } else {
            "${trips[0].departure}${trips[0].arrival}"
        }
    }
}
