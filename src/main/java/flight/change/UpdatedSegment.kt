/*
 * Same shape as NewSegment: an updated segment whose data is stored by SegmentInfo.
 */
package flight.change

class UpdatedSegment(
    departureCity: String,
    arrivalCity: String,
    date: String,
    time: String,
    isConnectionTimeViolated: Boolean
) : SegmentInfo(departureCity, arrivalCity, date, time, isConnectionTimeViolated), CancelSeatsState
