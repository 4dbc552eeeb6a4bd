/*
 * Builds BookingData from the first ticket state that BookingState emits. firstOrError fails the
 * Single if the stream completes empty. It keeps only the records whose transport type is TRAIN.
 * Each segment in those records becomes a Journey, whose station city and station names come from
 * the response's transportStations, looked up by station code.
 */
package app.booking5

import app.booking.source.BookingSource
import app.booking.order2.groupSegmentsByRecord
import app.booking.order2.orderToken
import app.railway2.BookingData
import railway.station.RailwayStation
import value.types.TransportType
import booking.BookingState
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentId
import seating2.Journey
import seating2.TravelVector
import io.reactivex.Single

class BookingTicketRepository(
    private val bookingRepo: BookingState
) : BookingSource {
    override fun getBooking(): Single<BookingData> {
        return bookingRepo.getTicketState().firstOrError().map { response ->
            val transportModes = response.transportModes!!
            // Example: modes {0: TRAIN, 1: another type} give [RecordIndex(0)], so only record 0's
            // segments are converted.
            val railwayRecordIndices: List<RecordIndex> = transportModes.filterValues {
                it == TransportType.TRAIN
            }.map {
                RecordIndex(it.key)
            }

            BookingData(
                bookingToken = response.orderToken,
                segments = groupSegments(response, railwayRecordIndices),
                currency = response.currencyCode
            )
        }
    }

    /**
     * Segments are grouped by record so that whole records outside recordIndices are dropped
     * before any conversion. Only the train records' segments therefore need station data and
     * dates.
     */
    private fun groupSegments(response: BaseTicketResponse, recordIndices: List<RecordIndex>): Map<SegmentId, Journey> {
        return response.groupSegmentsByRecord()
            .groupBy {
                val segmentId = it.first
                segmentId.recordIndex
            }
            .filterKeys { it in recordIndices }
            .flatMap { (_, segments) ->
                segments.map { segment ->
                    val segmentId = segment.first
                    val segmentJson = segment.second

                    // If a station code has no transportStations entry, or a date is null, the !!
                    // throws and fails the whole Single. The response-level isRoundTrip applies to
                    // every segment.
                    segmentId to Journey.create(
                        vector = TravelVector(RailwayStation(
                                code = segmentJson.departureAirportCode,
                                cityName = response.transportStations?.get(segmentJson.departureAirportCode)?.cityName!!,
                                stationName = response.transportStations?.get(segmentJson.departureAirportCode)?.name!!
                            ),
                            RailwayStation(
                                code = segmentJson.arrivalAirportCode,
                                cityName = response.transportStations?.get(segmentJson.arrivalAirportCode)?.cityName!!,
                                stationName = response.transportStations?.get(segmentJson.arrivalAirportCode)?.name!!
                            )
                        ),
                        departureDate = segmentJson.departureDateTime!!,
                        arrivalDate = segmentJson.arrivalDateTime!!,
                        isRoundTrip = response.isRoundTrip
                    )
                }
            }.toMap()
    }
}
