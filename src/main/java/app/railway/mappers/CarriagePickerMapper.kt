/*
 * Builds the carriage picker row for a segment: the carriage list produced by SegmentTicketMapper
 * plus an optional hint text. Both parts read the same seat map and carriage-type selection
 * entries for the segment from RailwayState. The hint names carriages of the selected type whose
 * arrival differs from the segment's arrival date, and appends their arrival time only when they
 * all share one.
 */
package app.railway.mappers

import app.carriage.Carriage
import app.core.DateUtils
import app.core.text.Content
import app.core.text.Text
import app.passengers3.RailwayState
import booking.segment.SegmentTicketMapper
import railway.compartment.RailwayStrings
import seats.CarriagePickerBriroLixAdapterItem
import ru.zenvinex.core.main.model.SegmentId
import seating2.PassengerSegment
import seating2.SegmentSelection
import io.reactivex.Maybe

class CarriagePickerMapper {
    private fun createPickerModel(segmentInfo: PassengerSegment, segmentSelection: SegmentSelection): Text? {
        // Carriages of the selected type, minus those arriving exactly at the segment's arrival
        // time. A missing type entry or an empty result yields no hint (null).
        return segmentInfo.carriagesByType[segmentSelection.segmentInfo]
            ?.filter { it.arrivalTime != segmentInfo.arrivalDate }
            ?.takeIf { it.isNotEmpty() }
            ?.let { carriages ->
                val carriagesNumbers = carriages.joinToString(separator = ", ") { it.carriageNumber.value }
                // Template arguments in order are destination station, train number, departure as
                // day, short month and time, the comma-joined carriage numbers, and the bracketed
                // arrival suffix; e.g. carriages 03 and 07 with the same arrival give "03, 07" and
                // " (12 Mar 08:15)", while differing or null arrivals give an empty suffix.
                Text.ofResource(
                    RailwayStrings.alternativeCarriagesHint,
                    Content.ofString(segmentInfo.vector.to.stationName),
                    Content.ofString(segmentInfo.trainNumber),
                    Content.ofString(DateUtils.format(segmentInfo.departureDate, "dd MMM HH:mm")),
                    Content.ofString(carriagesNumbers),
                    Content.ofString(carriages.formatCarriageDate())
                )
            }
    }

    // Shows the arrival time only when all carriages share the same one
    private fun List<Carriage>.formatCarriageDate() =
        map { it.arrivalTime }
            .toSet()
            .takeIf { it.size == 1 }
            ?.let { it.single()?.let { value -> DateUtils.format(value, "dd MMM HH:mm") } }
            ?.let { " ($it)" }
            .orEmpty()

    /**
     * The segment's state entries are read twice, once for the list and once for the hint; any
     * exception thrown while building either part becomes an error of the returned Maybe instead
     * of an item.
     */
    fun mapCarriagePicker(
        segmentId: SegmentId,
        railwayState: RailwayState,
    ): Maybe<CarriagePickerBriroLixAdapterItem> {
        return Maybe.create { emitter ->
            val segmentCarriages = SegmentTicketMapper.mapSegments(
                railwayState.seatMap[segmentId],
                railwayState.carriageType[segmentId]
            )
            // The hint may be null while the carriage list is still present, so the item is
            // emitted either way.
            emitter.onSuccess(
                CarriagePickerBriroLixAdapterItem(
                    segmentId,
                    segmentCarriages,
                    createPickerModel(
                        railwayState.seatMap[segmentId],
                        railwayState.carriageType[segmentId]
                    )
                )
            )
        }
    }
}
