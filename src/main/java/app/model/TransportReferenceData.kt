/*
 * Bundles the search query with lookup tables for transports, carriers, cities, countries and
 * ports, each keyed by its code, behind the SearchExtras interface. Each getter returns the held
 * object itself without copying, so every caller sees the same map instance. Java serialization of
 * this object requires the query and all map keys and values to be serializable.
 */
package app.model

import app.interval.SearchQuery
import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import booking.search.CarrierInfo
import booking.search.CityInfo
import booking.search.CountryInfo
import booking.search.PortInfo
import booking.search.SearchExtras
import booking.search.TransportInfo
import isocodes.CountryCode
import java.io.Serializable
import value.types.TransportCode

/**
 * Вспомогательные данные для конкретного поиска.
 */
public class TransportReferenceData(
  private val query: SearchQuery,
  private val transports: Map<TransportCode, TransportInfo>,
  private val carriers: Map<CarrierCode, CarrierInfo>,
  private val cities: Map<LocationCode, CityInfo>,
  private val countries: Map<CountryCode, CountryInfo>,
  private val ports: Map<LocationCode, PortInfo>,
) : SearchExtras, Serializable {

  /**
   * Despite the getter's name, this returns the search query.
   */
  override fun getCurrencies(): SearchQuery {
    return this.query
  }

  override fun getRouteInfos(): Map<TransportCode, TransportInfo> {
    return this.transports
  }

  override fun getCities() = cities

  override fun getPorts() = ports

  override fun getCarriers() = carriers
}
