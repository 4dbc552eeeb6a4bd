/*
 * Answers place lookups by delegating to a nearby-city service and to three repositories taken
 * from SuggestComponent. Single lookups pass straight through. Code lookups zip the city and port
 * queries and then join their results. Text search first builds one query for each requested place
 * class, then merges every result into one list.
 */
package app.search.suggest

import app.geo2.GeoPoint
import app.route.model.Labels
import app.route.model.RouteQuery
import app.route.model.RouteQuery.RouteLeg
import app.route.model.RouteQuery.RouteOption
import app.suggest.CitySearchRepository
import app.suggest.CitySuggestFeed
import app.suggest.CitySuggestService
import app.suggest.NearbyCitySuggestService
import app.suggests.data.SuggestComponent
import app.transport.codes.LocationCode
import isocodes.CountryCode
import io.reactivex.Single

class SuggestRepositoryImpl(
    localStorage: SuggestComponent,
    private val findNearestCities: NearbyCitySuggestService
) : SuggestRepository {

    /**
     * The three repositories are read from SuggestComponent once, at construction.
     */
    private val labelService: CitySuggestService = localStorage.cityRepository
    private val popularLocationsProvider: CitySuggestFeed = localStorage.countryRepository
    private val locationMapper: CitySearchRepository = localStorage.portRepository

    /**
     * Each access builds a new Single. Keys come from CountryCode.requireValid on each label, and
     * if two labels give the same key, associateBy keeps the later one.
     */
    override val cachedLocations: Single<Map<CountryCode, Labels>>
        get() = popularLocationsProvider.suggestions
            .map { labels -> labels.associateBy { CountryCode.requireValid(it.label) } }

    override fun findNearby(geoPoint: GeoPoint, maxCount: Int): Single<List<RouteLeg>> {
        return findNearestCities.suggestNearby(geoPoint, maxCount)
    }

    /**
     * The zip waits for both queries and fails if either one fails. City results come before port
     * results in the joined list.
     */
    override fun getLocationsByCodes(locationCodes: Collection<LocationCode>): Single<List<RouteQuery>> {
        return Single.zip(
            labelService.searchByCityCodes(locationCodes),
            locationMapper.getPortsByCodes(locationCodes)
        ) { labels, ports -> labels + ports }
    }

    override fun getAirportsByCity(cityCodes: Collection<LocationCode>): Single<Map<LocationCode, List<RouteOption>>> {
        return locationMapper.getCitiesByCodes(cityCodes)
    }

    /**
     * The queries are created at subscription time. If no requested class is supported, the result
     * is an empty list, because Single.zip over an empty list would emit no value.
     */
    override fun searchByText(text: String, placeTypes: Collection<Class<out RouteQuery>>): Single<List<RouteQuery>> {
        // Поисковые запросы создаются при подписке, результаты объединяются в один список
        return Single.fromCallable {
            // Classes other than RouteLeg and RouteOption are dropped. A class that appears twice
            // runs its query twice and duplicates its results: for example, [RouteLeg, RouteLeg]
            // yields each text match two times.
            placeTypes.mapNotNull {
                when (it) {
                    RouteLeg::class.java -> labelService.searchByText(text)
                    RouteOption::class.java -> locationMapper.searchCitiesByText(text)
                    else -> null
                }
            }
        }
            .flatMap { list ->
                if (list.isEmpty()) Single.fromCallable { emptyList<RouteQuery>() }
                else Single.zip(list) { result -> result.filterIsInstance<List<RouteQuery>>().fold(emptyList<RouteQuery>()) { a, b -> a + b } }
            }
    }

    override fun getLocationMapByCodes(locationCodes: Collection<LocationCode>): Single<Map<LocationCode, RouteQuery>> {
        // Ports are added first and cities second, so when a port and a city share the same
        // departureCity key, associateBy keeps the city.
        return Single.zip(
            locationMapper.getPortsByCodes(locationCodes),
            labelService.searchByCityCodes(locationCodes)
        ) { ports, cities -> (ports + cities).associateBy { it.departureCity } }
    }
}
