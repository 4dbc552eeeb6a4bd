/*
 * Serializable lookup tables keyed by code for cities, ports, carriers and route infos, plus the
 * SearchQuery returned by getCurrencies.
 */
package booking.search

import app.interval.SearchQuery
import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import java.io.Serializable
import value.types.TransportCode

interface SearchExtras : Serializable {
    fun getCities(): Map<LocationCode, CityInfo>
    fun getPorts(): Map<LocationCode, PortInfo>
    fun getCurrencies(): SearchQuery
    fun getCarriers(): Map<CarrierCode, CarrierInfo>
    fun getRouteInfos(): Map<TransportCode, TransportInfo>
}
