/*
 * Holds one record's ordered segments. Departure comes from the first segment and arrival from the
 * last. Construction requires all segments to share a single transport mode, which becomes the
 * record's transport type.
 */
package app.itinerary3

import model.RecordModel
import ru.zenvinex.core.main.model.RecordIndex

// Билет, полет туда, обратно. Также билетом называют и одно направление.
data class ItineraryRecord(
    val recordIndex: RecordIndex,
    val segments: List<ItinerarySegment>
) : RecordModel {

    val departureInfo: ItinerarySegment.Departure = segments.first().departure
    val arrivalInfo: ItinerarySegment.Arrival = segments.last().arrival

    // Вид транспорта, которым осуществляется перелет/проезд.
    val transportType: TransportMode

    init {
        // Mixed modes, for example [AIRPLANE, RZD], make `error` throw IllegalStateException.
        val transportModes = segments.map { it.transportMode }.distinct()

        if (transportModes.isEmpty()) {
            error("В рекорде отсутствуют сегменты $recordIndex")
        } else if (transportModes.size != 1) {
            error("В рекорде сегменты с разными модальностями $transportModes")
        }

        transportType = transportModes.first()

    }
}
