/*
 * Builds TransportReferenceData for one query by handing each reference table of a SearchResponse
 * to its own mapper. The five tables are converted independently of each other, so the order of
 * the calls does not change the result.
 */
package app.search.mapper

import app.interval.SearchQuery
import app.model.TransportReferenceData
import ru.zenvinex.search.internal.data.network.model.SearchResponse

class SearchResponseMapper(
    private val query: SearchQuery
) {
    private val portMapper = PortMapper()
    private val carrierMapper = CarrierMapper()
    private val transportMapper = TransportInfoMapper()
    private val cityMapper = CityMapper()
    private val countryMapper = CountryMapper()

    fun mapResponse(response: SearchResponse): TransportReferenceData {
        with(response) {
            // Inside with(response) the argument still names the response property, since a local
            // val is not in scope in its own initializer.
            val transports = transportMapper.transformTransports(transports)
            val carriers = carrierMapper.mapCarriers(carriers)
            val ports = portMapper.mapPorts(ports)
            val cities = cityMapper.mapCities(cities)
            val countries = countryMapper.mapCountries(countries)

            return TransportReferenceData(
                query = query,
                transports = transports,
                carriers = carriers,
                ports = ports,
                cities = cities,
                countries = countries
            )
        }
    }
}
