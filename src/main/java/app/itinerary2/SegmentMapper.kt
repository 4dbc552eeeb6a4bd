/*
 * Converts one itinerary segment JSON into an ItinerarySegment, looking up place names and
 * transport mode in the booking data given to the constructor. toSegment builds departure and
 * arrival from port codes and the localization tables, converts travel time from minutes, wraps
 * the carrier codes, and copies the flags and transit segments. The lookups throw when a code or
 * record is missing, so a single unknown port code fails the whole mapping.
 */
package app.itinerary2

import app.itinerary3.ItinerarySegment
import app.itinerary3.TransportMode
import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import app.transport.codes.TransportModelCode
import kotlin.time.Duration.Companion.minutes
import ru.zenvinex.booking.data.network.model.itinerary.ItinerarySegmentJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryLocalizationJson
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.TripIndex

internal class SegmentMapper(
    private val itineraryJson: WithItineraryJson,
    private val itineraryLocalizationJson: WithItineraryLocalizationJson
) {

    /**
     * Searches airports first, then railway stations, then cities, and returns the first match;
     * for a city, the city name also serves as the location name. A code found in none of the
     * three maps raises IllegalStateException through error.
     */
    private fun findLocation(
        locationCode: String
    ): ItinerarySegment.LocationInfo {
        val codes = itineraryLocalizationJson.codes

        codes.airports[locationCode]?.let { airportInfo ->
            return ItinerarySegment.LocationInfo(
                name = airportInfo.name,
                cityName = airportInfo.city.cityName,
                countryName = airportInfo.city.countryName,
            )
        }

        codes.railwayStationsJson[locationCode]?.let { stationInfo ->
            return ItinerarySegment.LocationInfo(
                name = stationInfo.stationName,
                cityName = stationInfo.city.cityName,
                countryName = stationInfo.city.countryName,
            )
        }

        codes.cities[locationCode]?.let { cityInfo ->
            return ItinerarySegment.LocationInfo(
                name = cityInfo.cityName,
                cityName = cityInfo.cityName,
                countryName = cityInfo.countryName,
            )
        }

        error("Информация о коде места ($locationCode) отсутствует в бронировании")
    }

    /**
     * Uses the type of the first recordVehicles entry with this record index; first throws
     * NoSuchElementException if no entry matches. The when covers both JSON values, so it needs no
     * else branch.
     */
    private fun findTransportMode(recordIndex: Int): TransportMode {
        val transportModeJson = itineraryJson.recordVehicles.first {
            it.recordIndex == recordIndex
        }.type

        return when (transportModeJson) {
            WithItineraryJson.TransportModeJson.TRAIN -> TransportMode.RZD
            WithItineraryJson.TransportModeJson.PLANE -> TransportMode.AIRPLANE
        }
    }

    /**
     * segmentIndex is the position within the record as assigned by the caller, not a value read
     * from the JSON; the record and trip indexes come straight from the JSON.
     */
    fun toSegment(
        segmentIndex: Int,
        segmentJson: ItinerarySegmentJson
    ): ItinerarySegment {

        val departure = ItinerarySegment.Departure(
            date = segmentJson.departureDate,
            locationCode = LocationCode.parse(segmentJson.departurePortCode),
            locationInfo = findLocation(segmentJson.departurePortCode),
            terminalLabel = segmentJson.departureTerminal
        )

        val arrival = ItinerarySegment.Arrival(
            date = segmentJson.arrivalDate,
            locationCode = LocationCode.parse(segmentJson.arrivalPortCode),
            locationInfo = findLocation(segmentJson.arrivalPortCode),
            terminalLabel = segmentJson.arrivalTerminal
        )

        // The JSON gives a count of minutes; for example, 95 becomes a Duration of 1h 35m.
        val flightTime = segmentJson.flightTime.minutes

        // airlineCode becomes the marketing carrier and carrierCode the operating carrier;
        // equipment is optional, so transportModel stays null when it is absent.
        val marketingCarrier = CarrierCode(segmentJson.airlineCode)
        val operatingCarrier = CarrierCode(segmentJson.carrierCode)
        val transportModel = segmentJson.equipment?.let { TransportModelCode(it) }
        val carrierInfo = ItinerarySegment.CarrierInfo(marketingCarrier, operatingCarrier, transportModel)

        val isNightTransfer = segmentJson.isNightTransfer
        val isAirportChange = segmentJson.isAirportChange
        // A transit visa counts as required whenever the JSON has any transitVisa value, whatever
        // its content.
        val isTransitVisa = segmentJson.transitVisa != null
        val cabinClass = segmentJson.cabinClass

        val flightNumber = segmentJson.flightNumber

        val transportMode = findTransportMode(segmentJson.recordIndex)
        // fareTableExists is copied through unchanged and marks whether the segment has a priced
        // fare table.
        val isSegmentPriced = segmentJson.fareTableExists

        // Transit segments are passed through in their JSON form without further mapping.
        val transitSegmentJson = segmentJson.transitSegments

        return ItinerarySegment(
            segmentIndex = SegmentIndex(segmentIndex),
            recordIndex = RecordIndex(segmentJson.recordIndex),
            tripIndex = TripIndex(segmentJson.tripIndex),

            departure = departure,
            arrival = arrival,

            travelDuration = flightTime,

            carrierInfo = carrierInfo,

            isNightTransfer = isNightTransfer,
            isPortChange = isAirportChange,
            isTransitVisaRequired = isTransitVisa,
            cabinClass = cabinClass,

            transportNumber = flightNumber,

            transportMode = transportMode,
            fareTableExists = isSegmentPriced,

            transitSegments = transitSegmentJson
        )
    }
}
