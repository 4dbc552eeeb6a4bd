/*
 * Converts the codes block of an itinerary localization JSON into a BookingLocalization. Each
 * string-keyed JSON map becomes a map keyed by typed codes. map reads codes once and hands each
 * sub-map to a private mapper. Each mapper walks the entries, turns the key into a code, builds
 * the domain value and collects the pairs with toMap. If two keys give equal codes, the later
 * entry wins.
 */
package app.booking.itinerary

import booking5.BookingLocalization
import booking5.BookingLocalization.AircraftName
import booking5.BookingLocalization.AirlineInfo
import booking5.BookingLocalization.LocationInfo
import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import ru.zenvinex.booking.data.network.model.itinerary.AirlineInfoJson
import ru.zenvinex.booking.data.network.model.itinerary.AirportInfoJson
import ru.zenvinex.booking.data.network.model.itinerary.CityInfoJson
import ru.zenvinex.booking.data.network.model.itinerary.RailwayStationInfoJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryLocalizationJson
import value.types.TransportCode

internal class ItineraryLocalizationMapper {

    fun map(itineraryLocalizationJson: WithItineraryLocalizationJson): BookingLocalization {
        val codes = itineraryLocalizationJson.codes
        return BookingLocalization(
            airports = mapAirports(codes.airports),
            cities = mapCities(codes.cities),
            airlines = mapAirlines(codes.airlines),
            aircrafts = mapAircrafts(codes.aircrafts),
            railwayStations = mapRailwayStations(codes.railwayStationsJson),
        )
    }


    private fun mapAirports(json: Map<String, AirportInfoJson>): Map<LocationCode, LocationInfo> = json
        .map {
            val (code, airport) = it
            // The key is the airport's own code, but LocationInfo.code is parsed from the
            // airport's cityCode. A lookup by airport therefore gives back its city's code.
            LocationCode.parse(code) to LocationInfo(
                code = LocationCode.parse(airport.cityCode),
                name = airport.name,
                cityName = airport.city.cityName,
                countryName = airport.city.countryName
            )
        }
        .toMap()

    private fun mapCities(json: Map<String, CityInfoJson>): Map<LocationCode, LocationInfo> = json
        .map {
            val (code, city) = it
            // For cities, the key and LocationInfo.code are parsed from the same string, and both
            // name and cityName hold the city name.
            LocationCode.parse(code) to LocationInfo(
                code = LocationCode.parse(code),
                name = city.cityName,
                cityName = city.cityName,
                countryName = city.countryName,
            )
        }
        .toMap()

    private fun mapAirlines(json: Map<String, AirlineInfoJson>): Map<CarrierCode, AirlineInfo> = json
        .map {
            val (code, airline) = it
            // The code string is wrapped in CarrierCode as it is, without parsing, for both the
            // key and the value.
            CarrierCode(code) to AirlineInfo(
                carrierCode = CarrierCode(code),
                name = airline.name,
            )
        }
        .toMap()

    private fun mapAircrafts(json: Map<String, String>): Map<TransportCode, AircraftName> = json
        .map {
            val (code, aircraft) = it
            // Each value is already a plain name and is only wrapped in AircraftName.
            TransportCode(code) to AircraftName(aircraft)
        }
        .toMap()

    private fun mapRailwayStations(json: Map<String, RailwayStationInfoJson>): Map<LocationCode, LocationInfo> = json
        .map {
            val (code, railwayStation) = it
            // As with airports, the key is the station's code while LocationInfo.code is the
            // station's cityCode. The station name goes into name and the city's name into
            // cityName.
            LocationCode.parse(code) to LocationInfo(
                code = LocationCode.parse(railwayStation.cityCode),
                name = railwayStation.stationName,
                countryName = railwayStation.city.countryName,
                cityName = railwayStation.city.cityName
            )
        }
        .toMap()
}
