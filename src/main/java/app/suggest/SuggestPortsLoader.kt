/*
 * Finds ports for a text query and groups them by city. The text search returns route options.
 * Those not rejected by the station filter give distinct city codes. The codes feed two lookups
 * that are zipped together: ports per city, and the city entries themselves. Any error is logged
 * and turned into an empty map.
 */
package app.suggest

import app.route.model.RouteQuery
import app.route.model.RouteQuery.RouteLeg
import app.route.model.RouteQuery.RouteOption
import app.search.suggest.SuggestRepository
import app.suggestion.SuggestionHolder
import app.transport.codes.LocationCode
import logging.ErrorLogger
import ru.zenvinex.core.main.utils.cast
import io.reactivex.Single

class SuggestPortsLoader(
  private val logger: ErrorLogger,
  private val geoSuggests: SuggestRepository,
  private val configProvider: SuggestionHolder,
) {

  fun loadPortsByCity(
    suggestText: String,
  ): Single<Map<RouteLeg, List<RouteOption>>> =
    when {
      // Empty text returns an empty map without querying the repository.
      !suggestText.isNotEmpty() -> {
        Single.just(emptyMap())
      }
      else -> {
        val portFilter = createPortFilter()
        geoSuggests.searchByText(suggestText, listOf(RouteOption::class.java))
          .map { ports -> cityCodesOf(ports, portFilter) }
          .flatMap { cityCodes -> zipPortsWithCities(cityCodes, portFilter) }
          .doOnError { logger.logError(Throwable("Ошибка при поиске портов для текста $suggestText", it)) }
          .onErrorReturnItem(emptyMap())
      }
    }

  /**
   * Ports that pass the filter are dropped. A code with no city entry gets a CitySuggestItem built
   * from its last remaining port. If two codes produce equal keys, mapKeys keeps the later one.
   */
  private fun zipPortsWithCities(
    cityCodes: List<LocationCode>,
    portFilter: (RouteOption) -> Boolean,
  ): Single<Map<RouteLeg, List<RouteOption>>> = Single.zip(
    geoSuggests.getAirportsByCity(cityCodes),
    geoSuggests.getLocationMapByCodes(cityCodes)
  ) { cityCodeToPortsDict, cityCodeToCityDict ->
    cityCodeToPortsDict
      .mapValues { (_, ports) ->
        ports.filterNot(portFilter)
      }.mapKeys { (cityCode, ports) ->
        cityCodeToCityDict[cityCode]?.cast<RouteLeg>() ?: CitySuggestItem(ports.last())
      }
  }

  // The config flag is read once, when the filter is created
  private fun createPortFilter(): (RouteOption) -> Boolean {
    val isUsingIata = configProvider.state.isEnabled
    return { route: RouteOption ->
      when {
        // In IATA mode only IATA-coded trains are matched; otherwise any RZD-coded option is
        // matched.
        isUsingIata -> route.isIataTrainStation
        else -> route.isRzdStation
      }
    }
  }

  /**
   * Keeps distinct city codes of ports the filter drops (not stations), in first-seen order, as
   * zipPortsWithCities keeps those ports.
   */
  private fun cityCodesOf(
    queries: List<RouteQuery>,
    portFilter: (RouteOption) -> Boolean,
  ) =
    queries.cast<List<RouteOption>>()
      .asSequence()
      .filterNot(portFilter)
      .map(RouteOption::cityCode)
      .distinct()
      .toList()

  private val RouteOption.isIataTrainStation: Boolean
    get() = type == RouteOption.TransportType.TRAIN && codeType == RouteOption.StationCodeType.IATA

  private val RouteOption.isRzdStation: Boolean
    get() = codeType == RouteOption.StationCodeType.RZD
}
