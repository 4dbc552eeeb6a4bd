/*
 * Base class holding cities, date, time and a connection-time flag for NewSegment and
 * UpdatedSegment.
 */
package flight.change

open class SegmentInfo(
    val departureCity: String,
    val arrivalCity: String,
    val date: String,
    val time: String,
    val connectionTimeViolated: Boolean
)
