/*
 * A new segment that is also a CancelSeatsState; SegmentInfo stores its data, with
 * isConnectionTimeViolated kept as connectionTimeViolated.
 */
package flight.change

class NewSegment(
        departureCity: String,
        arrivalCity: String,
        date: String,
        time: String,
        isConnectionTimeViolated: Boolean
) : SegmentInfo(departureCity, arrivalCity, date, time, isConnectionTimeViolated), CancelSeatsState
