package booking.search

import app.transport.codes.LocationCode
import java.io.Serializable
import org.joda.time.b_2

/**
 * Implementations must be Serializable, since this interface extends it.
 */
interface Segment : Serializable {
    val origin: LocationCode
    val durationMinutes: Int
    val destination: LocationCode
    val stopCount: Int
    val departureTime: b_2
    val arrivalTime: b_2

    val isOvernight: Boolean
}
