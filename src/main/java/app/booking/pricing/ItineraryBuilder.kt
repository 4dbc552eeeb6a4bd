/*
 * Turns an issuing order into a flat list of display items. Segments from every direction and
 * record of the flight itinerary are grouped by their record index. Each record then becomes
 * either one summary item (airplane) or one item per segment (train), based on the order's
 * transport mode for that record. Records with any other mode, or with no mode, add nothing. City
 * names come from the order's stations, and the airport code is used when no station is found.
 */
package app.booking.pricing

import app.booking.order.IssuingOrderData
import app.booking.order.ItemModels
import app.flight.model.Flight
import payment.details.state.RouteTitle
import resources.IconRes
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import value.types.TransportType

class ItineraryBuilder {
    private fun toRecordItem(
        recordIndex: RecordIndex,
        order: IssuingOrderData,
        isRoundTripWithSingleRecord: Boolean,
        record: Map.Entry<Int, List<Flight>>,
    ): ItemModels.RecordItem {
        // The first segment gives the departure city. The `!!` throws if that segment has no
        // departure code.
        val from = record.value.first().departureAirportCode!!.localizeCity(order)
        // `last { tripIndex == 0 }` throws NoSuchElementException when no segment of the record
        // has tripIndex 0.
        val to = pickSegment(record.value, isRoundTripWithSingleRecord).arrivalAirportCode!!.localizeCity(order)

        return ItemModels.RecordItem(
            recordIndex = recordIndex,
            routeTitle = RouteTitle(departureCityName = from, arrivalCityName = to, isRoundTrip = isRoundTripWithSingleRecord),
            iconRes = IconRes.airplane,
        )
    }

    // In a round trip kept in a single record the destination is the last segment of the first trip.
    private fun pickSegment(segments: List<Flight>, isRoundTripWithSingleRecord: Boolean) =
        if (isRoundTripWithSingleRecord) segments.last { it.tripIndex == 0 } else segments.last()

    private fun toSegmentItems(
        recordIndex: RecordIndex,
        segments: List<Flight>,
        order: IssuingOrderData,
    ): List<ItemModels.SegmentItem> {
        // Gives one item per segment. Each item keeps its parent record's index, and its title is
        // never marked as a round trip.
        return segments.map { segment ->
            val from = segment.departureAirportCode!!.localizeCity(order)
            val to = segment.arrivalAirportCode!!.localizeCity(order)
            ItemModels.SegmentItem(
                recordIndex = recordIndex,
                segmentIndex = SegmentIndex(segment.segmentIndex),
                routeTitle = RouteTitle(departureCityName = from, arrivalCityName = to, isRoundTrip = false),
                iconRes = IconRes.train,
            )
        }
    }

    /**
     * Looks the code up in the order's stations. When the code is missing from them, the code
     * itself is returned as the city name.
     */
    private fun String.localizeCity(order: IssuingOrderData): String =
        order.transportStations[this]?.cityName ?: this

    fun buildItems(order: IssuingOrderData): List<ItemModels> {
        // mutableMapOf keeps insertion order, so records come out in the order their first segment
        // appears.
        val splitsByRecord = mutableMapOf<Int, MutableList<Flight>>()

        app.flight.model.ItineraryBuilder(
            itineraryData = order.itineraryData,
            currencyCode = order.currencyCode,
        ).directions.map {
            it.records
        }.flatten().map {
            it.segments
        }.flatten().forEach { segment ->
            splitsByRecord[segment.recordIndex]?.add(segment) ?: kotlin.run {
                splitsByRecord[segment.recordIndex] = mutableListOf(segment)
            }
        }

        // For example, a round trip with every segment in record 0 gives one key and true. A round
        // trip split over records 0 and 1 gives false, so each record is titled as one way.
        val isRoundTripWithSingleRecord = order.isRoundTrip && splitsByRecord.size == 1

        return mutableListOf<ItemModels>().apply {
            splitsByRecord.forEach { record ->
                val recordIndex = RecordIndex(record.key)
                // The mode is looked up by the raw record key. A missing key yields null and falls
                // to the empty branch.
                when (order.transportModes[record.key]) {
                    TransportType.TRAIN -> {
                        addAll(toSegmentItems(recordIndex, record.value, order))
                    }

                    TransportType.AIRPLANE -> {
                        add(toRecordItem(recordIndex, order, isRoundTripWithSingleRecord, record))
                    }

                    else -> {}
                }
            }
        }.toList()
    }
}
