/*
 * Turns a checkout ticket into itinerary rows for display. buildRecordItems flattens the segments
 * of every direction and record and groups them by recordIndex. It then looks up each record's
 * transport mode. An airplane record becomes one RecordItem running from its first departure to a
 * chosen arrival, a train record expands into one SegmentItem per segment, and any other or
 * missing mode adds nothing. Station codes are replaced by city names from the ticket's station
 * map when an entry exists.
 */
package app.ticket.summary

import app.flight.model.Flight
import booking.checkout.Ticket
import itinerary.ItineraryItem
import payment.details.state.RouteTitle
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import value.types.TransportType

class ItineraryItemBuilder {

    /**
     * Summarizes one airplane record as a single route. The origin is the first segment's
     * departure, so the segment list must be non-empty and in travel order, and both airport codes
     * must be non-null.
     */
    private fun buildRecordItem(
        recordIndex: RecordIndex,
        step2Ticket: Ticket,
        isRoundTripWithSingleRecord: Boolean,
        record: Map.Entry<Int, List<Flight>>,
    ): ItineraryItem.RecordItem {
        val segments = record.value

        val departureAirport = segments.first().departureAirportCode!!.localizeStation(step2Ticket)
        val arrivalAirport = segments
            .pickSegment(isRoundTripWithSingleRecord = isRoundTripWithSingleRecord)
            .arrivalAirportCode!!.localizeStation(step2Ticket)

        return ItineraryItem.RecordItem(
            record = recordIndex,
            routeTitle = RouteTitle(
                from = departureAirport,
                to = arrivalAirport,
                isRoundTrip = isRoundTripWithSingleRecord,
            ),
        )
    }

    /**
     * For a round trip held in one record, the last segment with tripIndex 0 gives the outbound
     * destination rather than the final return stop. For example, segments A→B, B→C and C→A with
     * tripIndex 0, 0 and 1 give C. The last call throws if no segment has tripIndex 0.
     */
    private fun List<Flight>.pickSegment(isRoundTripWithSingleRecord: Boolean) = if (isRoundTripWithSingleRecord) {
        last { it.tripIndex == 0 }
    } else {
        last()
    }

    private fun buildSegmentItems(
        recordIndex: RecordIndex,
        segments: List<Flight>,
        step2Ticket: Ticket,
    ): List<ItineraryItem.SegmentItem> = segments.map { segment ->
        val departureAirport = segment.departureAirportCode!!.localizeStation(step2Ticket)
        val arrivalAirport = segment.arrivalAirportCode!!.localizeStation(step2Ticket)

        ItineraryItem.SegmentItem(
            record = recordIndex,
            segment = SegmentIndex(segment.segmentIndex),
            routeTitle = RouteTitle(
                from = departureAirport,
                to = arrivalAirport,
                isRoundTrip = false,
            ),
        )
    }

    /**
     * Falls back to the raw code when the ticket has no station map or the map has no entry for
     * this code.
     */
    private fun String.localizeStation(step2Ticket: Ticket): String {
        val station = step2Ticket.transportStations?.get(this)
        return station?.cityName ?: this
    }

    fun buildRecordItems(step2Ticket: Ticket): List<ItineraryItem> {
        // mutableMapOf preserves insertion order, so rows follow the order in which each record
        // index first appears.
        val flightSegmentsGroupedByRecordIndex = mutableMapOf<Int, MutableList<Flight>>()

        step2Ticket.directions
            .flatMap { it.records }
            .flatMap { it.segments }
            .forEach { flightSegment ->
                val groupedFlightSegments = flightSegmentsGroupedByRecordIndex[flightSegment.recordIndex]
                if (groupedFlightSegments == null) {
                    flightSegmentsGroupedByRecordIndex[flightSegment.recordIndex] = mutableListOf(flightSegment)
                } else {
                    groupedFlightSegments += flightSegment
                    flightSegmentsGroupedByRecordIndex[flightSegment.recordIndex] = groupedFlightSegments
                }
            }

        // This is true only when the ticket is a round trip and all segments share one record
        // index. It sets the route title's round-trip flag and also switches which arrival is
        // picked.
        val isRoundTripWithSingleRecord = step2Ticket.isRoundTrip && flightSegmentsGroupedByRecordIndex.size == 1
        val itineraryItemList = buildList<ItineraryItem> {
            flightSegmentsGroupedByRecordIndex.forEach { flightGroup ->
                val recordIndex = RecordIndex(flightGroup.key)
                // A record whose index has no transport mode, or whose mode is neither airplane
                // nor train, is silently dropped.
                when (step2Ticket.transportModes[recordIndex]) {
                    TransportType.AIRPLANE -> {
                        add(
                            buildRecordItem(
                                recordIndex = recordIndex,
                                step2Ticket = step2Ticket,
                                isRoundTripWithSingleRecord = isRoundTripWithSingleRecord,
                                record = flightGroup,
                            ),
                        )
                    }

                    TransportType.TRAIN -> {
                        addAll(
                            buildSegmentItems(
                                recordIndex = recordIndex,
                                segments = flightGroup.value,
                                step2Ticket = step2Ticket,
                            ),
                        )
                    }

                    else -> {}
                }
            }
        }

        return itineraryItemList
    }
}
