package flight.change

/**
 * The replaced segment is identified only by its flight number here.
 */
class SegmentReplacement(
        val replacedSegmentInfo: FlightNumber,
        val replacementSegments: List<FlightSegment>,
        val connectionTimeViolated: Boolean
) : CancelSeatsState
