/*
 * Holds display names looked up by code for airports, cities, airlines, aircraft and railway
 * stations, each exposed through a getter. A merged airports-and-stations map is built once in the
 * constructor, so later reads return that same map.
 */
package booking5

import aggregate.ValueObject
import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import value.types.TransportCode

class BookingLocalization(
    airports: Map<LocationCode, LocationInfo?>,
    private val cities: Map<LocationCode, LocationInfo?>,
    private val airlines: Map<CarrierCode, AirlineInfo?>,
    private val aircrafts: Map<TransportCode, AircraftName?>,
    private val railwayStations: Map<LocationCode, LocationInfo?>
    ) : ValueObject {

    fun getAircrafts(): Map<TransportCode, AircraftName?> {
        return aircrafts
    }

    fun getAirlines(): Map<CarrierCode, AirlineInfo?> {
        return airlines
    }

    fun getAirports(): Map<LocationCode, LocationInfo?> {
        return airports
    }

    fun getRailwayStations(): Map<LocationCode, LocationInfo?> {
        return railwayStations
    }

    private val airports: Map<LocationCode, LocationInfo?> = airports
    /**
     * For a code present in both maps, the railway station entry wins, because map plus keeps the
     * right-hand value.
     */
    private val airportsAndStations: Map<LocationCode, LocationInfo?> = airports + railwayStations

    fun getAirportsAndStations(): Map<LocationCode, LocationInfo?> {
        return airportsAndStations
    }

    /**
     * code and countryName are private, so callers can read only name and cityName, though all
     * four take part in equality.
     */
    data class LocationInfo(
        private val code: LocationCode,
        val name: String,
        val cityName: String,
        private val countryName: String
    ) : ValueObject

    data class AirlineInfo(
        val carrierCode: CarrierCode,
        val name: String
    ) : ValueObject

    @JvmInline
    value class AircraftName(
        val name: String
    ) : ValueObject

    /**
     * Leaves out the merged map, which is derived from two maps already listed.
     */
    override fun toString(): String {
        return "BookingLocalization(airports=$airports, cities=$cities, airlines=$airlines, aircrafts=$aircrafts" +
                ", railwayStations=$railwayStations)"
    }
}
