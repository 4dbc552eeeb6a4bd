/*
 * Describes the replacement of one segment by several new ones. For each new segment it writes a
 * header naming the replaced segment's arrival city and the new flight number. It then adds a
 * departure line and an arrival line, all separated by blank lines.
 */
package app.orderchanges.ui

import android.content.res.Resources
import app.orderchanges.R
import flight.change.SegmentReplacement

class DocumentChangeItem(
    private val changeInfo: SegmentReplacement
) : ChangeItem {

    override fun describe(resource: Resources): String {
        val result = StringBuilder()
        // An empty replacement list produces an empty string.
        changeInfo.replacementSegments.forEachIndexed { index, segmentInfo ->
            val text = if (changeInfo.connectionTimeViolated) {
                resource.getString(
                    R.string.flight_segment_header,
                    changeInfo.replacedSegmentInfo.arrivalCity,
                    segmentInfo.flightNumber
                )
            } else {
                resource.getString(
                    R.string.flight_segment_header,
                    changeInfo.replacedSegmentInfo.arrivalCity,
                    segmentInfo.flightNumber
                )
            }
            result.append(text)
            result.append("\n\n")
            // The departure date, time, city and airport fill the times string in this order. The
            // details string below takes the arrival values in the same order.
            result.append(
                resource.getString(
                    R.string.flight_segment_times,
                    segmentInfo.departureDate,
                    segmentInfo.departureTime,
                    segmentInfo.departureCity,
                    segmentInfo.departureAirport
                )
            )
            result.append("\n\n")
            result.append(
                resource.getString(
                    R.string.flight_segment_details,
                    segmentInfo.arrivalDate,
                    segmentInfo.arrivalTime,
                    segmentInfo.arrivalCity,
                    segmentInfo.arrivalAirport
                )
            )

            // New line separated only inside same list
            if (index != changeInfo.replacementSegments.lastIndex) {
                // Example: two segments give header, times and details, one separator, then the
                // second segment's three blocks, with nothing trailing.
                result.append("\n\n")
            }

        }
        return result.toString()
    }
}
