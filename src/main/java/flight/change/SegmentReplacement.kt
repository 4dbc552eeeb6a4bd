/*
 * Pairs one replaced FlightSegment with the list of segments that take its place.
 */
package flight.change

class SegmentReplacement(
        val replacedSegmentInfo: FlightSegment,
        val replacementSegments: List<FlightSegment>,
        val connectionTimeViolated: Boolean
) : CancelSeatsState
