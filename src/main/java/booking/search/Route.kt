/*
 * Lets an ordered list of segments act as one segment. Origin and departure come from the first
 * segment, and destination and arrival come from the last. These getters call first() and last(),
 * so they throw on an empty list.
 */
package booking.search

import app.transport.codes.LocationCode
import org.joda.time.DateTime

interface Route<T : Segment> : Segment {
    val segments: List<T>

    override val origin: LocationCode
        get() = segments.first().origin

    val segmentCount: Int
        get() = segments.size - 1

    override val destination: LocationCode
        get() = segments.last().destination

    override val durationMinutes: Int
        get() {
            var sum = 0

            for (t in segments) {
                sum += t.durationMinutes + t.stopCount
            }

            return sum
        }

    override val departureTime: DateTime
        get() = segments.first().departureTime

    override val arrivalTime: DateTime
        get() = segments.last().arrivalTime
}
