/*
 * Declares what every leg of a route exposes: its endpoints, its times and duration, a stop count
 * and an overnight flag.
 */
package booking.search

import app.transport.codes.LocationCode
import java.io.Serializable
import org.joda.time.DateTime

interface Segment : Serializable {
    val origin: LocationCode
    val durationMinutes: Int
    val destination: LocationCode
    val stopCount: Int
    val departureTime: DateTime
    val arrivalTime: DateTime

    val isOvernight: Boolean
}
