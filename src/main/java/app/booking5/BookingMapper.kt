/*
 * Converts a Booking and an Itinerary into BookingData. It keeps only the records whose transport
 * mode is RZD. Each segment of those records is keyed by a SegmentId built from its record and
 * segment indices. Each value is a Journey between two RailwayStations.
 */
package app.booking5

import app.itinerary3.Itinerary
import app.itinerary3.ItinerarySegment
import app.itinerary3.TransportMode
import railway.station.RailwayStation
import app.railway2.BookingData
import booking5.Booking
import ru.zenvinex.core.main.model.SegmentId
import seating2.Journey
import seating2.TravelVector

object BookingMapper {

    /**
     * isRoundTrip is computed once, so every segment is flagged the same way. If two segments
     * share a SegmentId, associate keeps the last one.
     */
    fun toBooking(booking: Booking, itinerary: Itinerary) = BookingData(
        bookingToken = booking.bookingToken,
        segments = (itinerary is Itinerary.RoundTripItinerary)
            .let { isRoundTrip ->
                itinerary.records
                    .filter { it.value.transportType == TransportMode.RZD }
                    .flatMap { it.value.segments }
                    .associate { segment -> SegmentId(segment.recordIndex, segment.segmentIndex) to segment.toSegmentRecord(isRoundTrip) }
            },
        currency = booking.currency
    )

    /**
     * Each station takes its code from locationCode, and its city and station names from
     * locationInfo.
     */
    private fun ItinerarySegment.toSegmentRecord(isRoundTrip: Boolean) = Journey.create(
        vector = TravelVector(
            RailwayStation(
                code = departure.locationCode.code,
                cityName = departure.locationInfo.cityName,
                stationName = departure.locationInfo.name
            ),
            RailwayStation(
                code = arrival.locationCode.code,
                cityName = arrival.locationInfo.cityName,
                stationName = arrival.locationInfo.name
            )
        ),
        departureDate = departure.date,
        arrivalDate = arrival.date,
        isRoundTrip = isRoundTrip
    )
}
