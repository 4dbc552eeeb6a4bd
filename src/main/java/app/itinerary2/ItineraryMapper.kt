/*
 * Turns booking JSON into an Itinerary. Segments are first grouped by record index in JSON order,
 * then each group is mapped by SegmentMapper with indexes restarting at zero per record. The
 * resulting map goes to the factory together with two booking-level flags.
 */
package app.itinerary2

import app.itinerary3.Itinerary
import ru.zenvinex.booking.data.network.model.itinerary.ItinerarySegmentJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryLocalizationJson
import ru.zenvinex.core.main.model.RecordIndex

internal class ItineraryMapper {

    fun buildItinerary(
        itineraryJson: WithItineraryJson,
        itineraryLocalizationJson: WithItineraryLocalizationJson
    ): Itinerary {
        val segmentMapper = SegmentMapper(itineraryJson, itineraryLocalizationJson)

        // A transfer to a foreign terminal is flagged only when the flight is not external.
        val isNeedTransferToForeignTerminal = !itineraryJson.externalFlight
        val isAbroad = itineraryJson.abroad

        // Segments are grouped by record and numbered within their record
        val recordSegments = mutableMapOf<RecordIndex, MutableList<ItinerarySegmentJson>>()
        itineraryJson.itinerary.forEach { segmentJson ->
            recordSegments
                .getOrPut(RecordIndex(segmentJson.recordIndex)) { mutableListOf() }
                .add(segmentJson)
        }

        // The segment index is the position inside its record's list, not in the whole itinerary;
        // for example, JSON order [r0, r1, r0] gives r0 segments 0 and 1 and gives r1 segment 0.
        val segmentsInfo = recordSegments.mapValues { (recordIndex, recordIndexSegments) ->
            recordIndexSegments.mapIndexed { index, segmentJson ->
                segmentMapper.toSegment(index, segmentJson)
            }
        }

        return Itinerary.ItineraryFactory.create(
            segmentsInfo,
            isNeedTransferToForeignTerminal,
            isAbroad
        )
    }
}
