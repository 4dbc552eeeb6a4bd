package app.booking5

import app.itinerary3.Itinerary
import app.itinerary3.ItinerarySegment
import app.itinerary3.TransportMode
import railway.station.RailwayStation
import app.railway2.BookingData
import booking5.Booking
import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.SegmentId
import seating2.Journey
import seating2.TravelVector

object BookingMapper {

    /**
     * Keeps only RZD records. isRoundTrip is computed once for the whole itinerary and applied to
     * every segment. If two segments share a record and segment index, associate keeps the later
     * one.
     */
    fun toBooking(booking: Booking, itinerary: Itinerary) = BookingData(
        bookingToken = booking.bookingToken,
        segments = (itinerary is Itinerary.RoundTrip)
            .let { isRoundTrip ->
                itinerary.records
                    .filter { it.value.transportType == TransportMode.RZD }
                    .flatMap { it.value.segments }
                    .associate { segment -> SegmentId(segment.recordIndex, segment.segmentIndex) to segment.toSegmentRecord(isRoundTrip) }
            },
        currency = CurrencyCode.requireValid(booking.currency)
    )

    /**
     * Converts both ends of a segment into RailwayStation by location code. Departure and arrival
     * dates pass through unchanged.
     */
    private fun ItinerarySegment.toSegmentRecord(isRoundTrip: Boolean) = Journey.factory.create(
        vector = TravelVector(
            RailwayStation(
                locationCode = departure.locationCode.code,
                cityName = departure.locationInfo.stationName,
                stationName = departure.locationInfo.cityName
            ),
            RailwayStation(
                locationCode = arrival.locationCode.code,
                cityName = arrival.locationInfo.stationName,
                stationName = arrival.locationInfo.cityName
            )
        ),
        departure = departure.date,
        arrival = arrival.date,
        isRoundTrip = isRoundTrip
    )
}
