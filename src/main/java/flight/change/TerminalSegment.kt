/*
 * Holds the same fields as SegmentInfo plus a terminal, but declares them itself instead of
 * inheriting.
 */
package flight.change

class TerminalSegment(
    val departureCity: String,
    val arrivalCity: String,
    val terminal: String,
    val date: String,
    val time: String,
    val connectionTimeViolated: Boolean
) : CancelSeatsState
