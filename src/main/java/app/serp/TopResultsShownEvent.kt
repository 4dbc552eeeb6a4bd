/*
 * Builds the analytics event sent when the top of a search results page is shown, and fills its
 * parameters from a SearchResponse2. The constructor passes the first ten outbound groups to
 * SerpTicketsEvent. The init block then adds route and search parameters plus a list of active
 * filters. Each filter is read twice by a small selector object, once from the current outbound
 * Offer and once from the default offer, and selectIfDiffers keeps it only when the two differ. A
 * flag picks between a compose format, keyed by filter name in one map, and a legacy format built
 * per trip with "to_" and "back_" prefixes; both end as a list of name/value maps.
 */
package app.serp

import analytics2.analyticsName
import app.search.filter.AirlineCarriersFilter
import app.search.filter.AirlineFilter
import app.search.filter.AirplaneTypeFilter
import app.search.filter.ArrivalDateFilter
import app.search.filter.ArrivalTimeFilter
import app.search.filter.ArrivalsFilter
import app.search.filter.DepartureDateFilter
import app.search.filter.DepartureTimeFilter
import app.search.filter.DeparturesFilter
import app.search.filter.EveryTripDurationFilter
import app.search.filter.FirstCityAirportsFilter
import app.search.filter.OnlyWithBaggageFilter
import app.search.filter.SecondCityAirportsFilter
import app.search.filter.TransferCitiesFilter
import app.search.filter.TransferDurationFilter
import app.search.filter.TransferMiscOptionsFilter
import app.search.filter.TransfersCountFilter
import app.search.filter.TransportModeFilter
import app.search.filter.TravelTimeFilter
import booking.search.Offer
import booking.search.SearchResponse2
import booking.analytics4.addSearchParams
import booking.analytics4.addSearchRoute
import app.core.DateUtils

/**
 * The boolean passed up is true only when the route in extras has exactly one trip, so a route
 * with two trips gives false.
 */
class TopResultsShownEvent(
  searchState: SearchResponse2,
  flexDatesCountDays: Int?,
  advertisements: List<String>,
  isComposeFilterEnabled: Boolean
) : SerpTicketsEvent(
  searchState.outbound.groups.take(10),
  searchState.extras.getCurrencies().trips.size == 1,
  advertisements
) {
  /**
   * The current offer that every selector reads; selectIfDiffers compares it against
   * defaultResult.
   */
  private val searchResult = searchState.outbound
  /**
   * The reference offer: a filter whose value equals the one here counts as not applied and is
   * left out of active_filters.
   */
  private val defaultResult = searchState.offer
  /**
   * Its trips count decides whether return-trip filters and the "back_" prefix are used at all.
   */
  private val routeInfo = searchState.extras.getCurrencies()
  /**
   * Kept for the plane type lookup, which turns selected codes into names.
   */
  private val extras = searchState.extras

  override val eventName: String
    get() = "serp.top_results.show"

  /**
   * Property initializers and init blocks run in textual order, so the four fields above are
   * already set when buildActiveFilters reads them here; moving them below this block would leave
   * them null during construction.
   */
  init {
    addSearchRoute(routeInfo)
    addSearchParams(routeInfo, flexDatesCountDays)
    putParam("is_serp_filtered", searchState.isRoundTrip)
    putParam(key = "active_filters", value = buildActiveFilters(isComposeFilterEnabled))
    putParam("sorting_type", searchState.outbound.passenger.analyticsName)
    // Taken from the first variant of the first outbound group; with no groups or no variants, the
    // safe calls yield null.
    putParam("currency", searchState.outbound.groups.firstOrNull()?.variants?.firstOrNull()?.price?.currency)
  }

  /**
   * tripIndex picks the ticket for the per-trip filters and prefix goes in front of every name.
   * For a round trip, the tariff-level baggage and transport filters therefore appear twice, once
   * under "to_" and once under "back_".
   */
  private fun buildTripFilters(tripIndex: Int, prefix: String): List<ActiveFilter> {
    return mutableListOf<ActiveFilter>().apply {
      fun <T : Any> addFilter(
        filter: T, name: String, value: (T) -> Any?
      ) = add(ActiveFilter(name = prefix + name, value = value(filter)))

      selectIfDiffers(BaggageGroupSource)?.let { filter -> addFilter(filter, "is_only_baggage_selected", BaggageSelected) }
      selectIfDiffers(TransportTypeSource)?.let { filter -> addFilter(filter, "transport_type", TransportTypeValue) }
      selectIfDiffers(TransfersSource(tripIndex))?.let { filter -> addFilter(filter, "transfers", TransfersValue) }
      val departureTimeFilter = selectIfDiffers(DepartureTimeSource(tripIndex))
      val arrivalTimeFilter = selectIfDiffers(ArrivalTimeSource(tripIndex))
      val travelTimeFilter = selectIfDiffers(DurationSource(tripIndex))
      // Departure, arrival and travel time go out together as one "time_filters" entry when any of
      // them differs; the ones that match the default stay null inside the Triple.
      if (departureTimeFilter != null || arrivalTimeFilter != null || travelTimeFilter != null) {
        addFilter(
          filter = Triple(departureTimeFilter, arrivalTimeFilter, travelTimeFilter),
          name = "time_filters",
          value = TimeFiltersMapper
        )
      }
      selectIfDiffers(DepartureAirportsSource(tripIndex))
        ?.let { filter -> addFilter(filter, "departure_airports", DepartureAirportsValues) }
      selectIfDiffers(ArrivalAirportsSource(tripIndex))
        ?.let { filter -> addFilter(filter, "arrival_airports", ArrivalAirportsValues) }
      selectIfDiffers(AirlinesSource(tripIndex))?.let { filter -> addFilter(filter, "airlines", AirlinesValues) }
    }
  }

  /**
   * One flat map keyed by filter name, so a key put twice keeps only its last value, while the
   * LinkedHashMap keeps keys in the order they were first put.
   */
  private fun buildComposeFilters(): List<Map<String, Any?>> {
    val filters = linkedMapOf<String, Any?>()

    fun <T : Any> putFilter(
      filter: T, name: String, value: (T) -> Any?
    ) = filters.put(name, value(filter))

    selectIfDiffers(BaggageSource)?.let { filter -> putFilter(filter, "is_only_baggage_selected", BaggageSelectedValue) }
    selectIfDiffers(TransportTypeGroupSource)?.let { filter -> putFilter(filter, "transport_type", TransportTypeValues) }
    // Each selected code is matched to the first route info key with the same code and replaced by
    // that entry's name, falling back to an empty name when the entry has none; first throws
    // NoSuchElementException when no key matches.
    selectIfDiffers(PlaneTypeSource)?.let { filter ->
      putFilter(filter, "plane_type") { f ->
        f.selectedCodes.map { code ->
          return@map extras.getRouteInfos().keys
            .first { info -> code.code == info.code }
            .let { info -> extras.getRouteInfos()[info]?.name ?: "" }
        }
      }
    }

    with(filters) {
      selectIfDiffers(TransferCitiesSource)?.let { filter -> putFilter(filter, "transfers_cities", TransferCitiesValues) }
      selectIfDiffers(TransferDurationSource)?.let { filter -> putFilter(filter, "transfers_duration", TransferDurationValue) }
      selectIfDiffers(TransfersGroupSource)?.let { filter -> putFilter(filter, "transfers", TransfersValues) }
      selectIfDiffers(WithoutAirportChangeSource)?.let { filter -> putFilter(filter, "without_airport_change", WithoutAirportChangeValue) }
      selectIfDiffers(WithoutNightTransfersSource)?.let { filter ->
        putFilter(
          filter,
          "without_night_transfers",
          WithoutNightTransfersValue
        )
      }
      selectIfDiffers(OneWayDurationSource)?.let { filter -> putFilter(filter, "one_way_duration", OneWayDurationValue) }
      // Compose format lists bare airport codes, while the legacy DepartureAirportsValues wraps
      // each code in its own {"value": code} map.
      selectIfDiffers(DepartureAirportsGroupSource)?.let { filter -> putFilter(filter, "departure_airports", DepartureAirportCodes) }
      selectIfDiffers(ArrivalsSource)?.let { filter -> putFilter(filter, "arrival_airports", ArrivalAirportCodes) }
      selectIfDiffers(AirlinesGroupSource)?.let { filter -> putFilter(filter, "airlines", AirlineCodes) }
      // Time filters are merged last, all under the single key "time_filters".
      putAll(buildTimeFilters())
    }

    // Each entry becomes a {"name", "value"} map; for example, a transfers_duration entry of 120
    // becomes name "transfers_duration" with value 120.
    return filters.map { (key, value) ->
      mapOf(
        "name" to key,
        "value" to value
      )
    }
  }

  /**
   * Reads the date filters on ticket 0 and, for a two-trip route, on ticket 1; each bound is
   * reported as an ISO date-time string, or null.
   */
  private fun buildTimeFilters() = linkedMapOf<String, Any?>().apply {
    fun <T : Any> putTimeFilter(
      filter: T, name: String, value: (T) -> Any?
    ) = this.put(name, value(filter))

    val toDepartureTimeFilter = selectIfDiffers(OutboundDepartureTimeSource)
    val toArrivalTimeFilter = selectIfDiffers(OutboundTimeSource)
    if (toDepartureTimeFilter != null || toArrivalTimeFilter != null) {
      putTimeFilter(
        filter = Pair(toDepartureTimeFilter, toArrivalTimeFilter),
        name = "time_filters",
        value = ToTimeFiltersMapper
      )
    }
    // The return sources index ticket 1, so they are queried only when the route has two trips.
    if (routeInfo.trips.size == 2) {
      val backDepartureTimeFilter = selectIfDiffers(ReturnDepartureTimeSource)
      val backArrivalTimeFilter = selectIfDiffers(ReturnTimeSource)
      if (backDepartureTimeFilter != null || backArrivalTimeFilter != null) {
        // The value lambda merges any outbound map already stored under "time_filters" with the
        // return map and puts the result back under the same key. When both sides differ, the key
        // holds to_departure_time, to_arrival_time, back_departure_time and back_arrival_time;
        // when outbound matched the default, orEmpty leaves only the two back_ keys.
        putTimeFilter(
          filter = Pair(backDepartureTimeFilter, backArrivalTimeFilter),
          name = "time_filters",
          value = { f -> (this["time_filters"] as? Map<*, *>).orEmpty() + BackTimeFiltersMapper(f) }
        )
      }
    }
  }

  /**
   * The flag only chooses the output shape; both branches filter through selectIfDiffers and
   * return a list of name/value maps.
   */
  private fun buildActiveFilters(isComposeFilterEnabled: Boolean) = if (isComposeFilterEnabled) {
    buildComposeFilters()
  } else {
    buildLegacyFilters()
  }

  private fun buildLegacyFilters() = mutableListOf<ActiveFilter>().apply {
    // Trip 0 always gets "to_", and "back_" is added only for a two-trip route; forEachIndexed
    // turns each prefix's position into the ticket index it reads, 0 or 1.
    val pagePrefixes = listOfNotNull("to_", if (routeInfo.trips.size == 2) "back_" else null)
    pagePrefixes.forEachIndexed { index, prefix ->
      addAll(buildTripFilters(index, prefix))
    }
  }.map { filter ->
    mapOf(
      "name" to filter.name,
      "value" to filter.value
    )
  }

  // Returns the selected value only when it differs from the one of the default result.
  private fun <T : Any?> selectIfDiffers(selector: Offer.() -> T?): T? {
    // The selector is an extension on Offer, so the same object runs on both offers and is
    // compared with equals; when the current value is null the result is null, whatever the
    // default holds.
    val selectedValue = searchResult.selector()
    return selectedValue.takeIf { it != defaultResult.selector() }
  }

  /**
   * Each Source reads one filter from an Offer and each Value turns a chosen filter into the
   * reported value; the objects hold no state, and the classes hold only the trip index they read.
   */
  private object BaggageSource : (Offer) -> OnlyWithBaggageFilter? {
    override fun invoke(offer: Offer) = offer.tariff.onlyWithBaggage
  }

  private object PlaneTypeSource : (Offer) -> AirplaneTypeFilter? {
    override fun invoke(offer: Offer) = offer.tariff.airplaneTypeFilter
  }

  private object TransferCitiesSource : (Offer) -> TransferCitiesFilter? {
    override fun invoke(offer: Offer) = offer.tariff.transferCitiesFilter
  }

  private object TransferCitiesValues : (TransferCitiesFilter) -> Any {
    override fun invoke(filter: TransferCitiesFilter) = filter
      .selectedCities.map { country -> country.code }
  }

  private object TransferDurationSource : (Offer) -> TransferDurationFilter? {
    override fun invoke(offer: Offer) = offer.tariff.transferDuration
  }

  private object TransferDurationValue : (TransferDurationFilter) -> Any {
    /**
     * Reports the width of the selected range rather than its ends: a minimum of 60 and a maximum
     * of 180 give 120.
     */
    override fun invoke(filter: TransferDurationFilter) = filter.maxDuration - filter.minDuration
  }

  private object TransfersGroupSource : (Offer) -> TransferMiscOptionsFilter? {
    override fun invoke(offer: Offer) = offer.tariff.transferMiscOptions
  }

  private object TransfersValues : (TransferMiscOptionsFilter) -> Any {
    override fun invoke(filter: TransferMiscOptionsFilter) = filter.availableTransferCount
  }

  private object WithoutAirportChangeSource : (Offer) -> TransferMiscOptionsFilter? {
    override fun invoke(offer: Offer) = offer.tariff.transferMiscOptions
  }

  private object WithoutAirportChangeValue : (TransferMiscOptionsFilter) -> Any {
    /**
     * Negated because the reported name means "without airport change", so isAirportChange false
     * gives true.
     */
    override fun invoke(filter: TransferMiscOptionsFilter) = !filter.isAirportChange
  }

  private object WithoutNightTransfersSource : (Offer) -> TransferMiscOptionsFilter? {
    override fun invoke(offer: Offer) = offer.tariff.transferMiscOptions
  }

  private object WithoutNightTransfersValue : (TransferMiscOptionsFilter) -> Any {
    override fun invoke(filter: TransferMiscOptionsFilter) = !filter.isNightTransfer
  }

  private object OneWayDurationSource : (Offer) -> EveryTripDurationFilter? {
    override fun invoke(offer: Offer) = offer.tariff.everyTripDuration
  }

  private object OneWayDurationValue : (EveryTripDurationFilter) -> Any? {
    override fun invoke(filter: EveryTripDurationFilter) = filter.selectedDuration
  }

  private object DepartureAirportsGroupSource : (Offer) -> FirstCityAirportsFilter? {
    override fun invoke(offer: Offer) = offer.tariff.firstCityAirportsFilter
  }

  private object DepartureAirportCodes : (FirstCityAirportsFilter) -> Any {
    override fun invoke(filter: FirstCityAirportsFilter) = filter
      .selectedAirports.map { code -> code.code }
  }

  private object ArrivalsSource : (Offer) -> SecondCityAirportsFilter? {
    override fun invoke(offer: Offer) = offer.tariff.secondCityAirportsFilter
  }

  private object ArrivalAirportCodes : (SecondCityAirportsFilter) -> Any {
    override fun invoke(filter: SecondCityAirportsFilter) = filter
      .selectedAirports.map { code -> code.code }
  }

  private object AirlinesGroupSource : (Offer) -> AirlineCarriersFilter? {
    override fun invoke(offer: Offer) = offer.tariff.airlineCarriersFilter
  }

  private object AirlineCodes : (AirlineCarriersFilter) -> Any {
    override fun invoke(filter: AirlineCarriersFilter) = filter
      .selectedAirlines.map { code -> code.value }
  }

  private class TransfersSource(val tripIndex: Int) : (Offer) -> TransfersCountFilter? {
    /**
     * The index comes from buildTripFilters, 0 for the outbound trip and 1 for the return.
     */
    override fun invoke(offer: Offer) = offer.getTickets()[tripIndex].transfersCountFilter
  }

  private object TransfersValue : (TransfersCountFilter) -> Any? {
    /**
     * Gives an empty list when no count is set and a one-element list otherwise.
     */
    override fun invoke(filter: TransfersCountFilter) = listOfNotNull(filter.count?.value)
  }

  private object BaggageSelectedValue : (OnlyWithBaggageFilter) -> Any? {
    override fun invoke(filter: OnlyWithBaggageFilter) = filter.enabled
  }

  private object TransportTypeValues : (TransportModeFilter) -> Any? {
    override fun invoke(filter: TransportModeFilter) = filter.selectedModes
  }

  private object TransportTypeGroupSource : (Offer) -> TransportModeFilter? {
    override fun invoke(offer: Offer) = offer.tariff.transportModeFilter
  }

  private object AirlinesValues : (AirlineFilter) -> Any {
    /**
     * Legacy form wraps each airline in its own {"value": airline} map, unlike AirlineCodes, which
     * reports a bare list.
     */
    override fun invoke(filter: AirlineFilter) = filter
      .selectedAirlines.map { airline ->
        mapOf("value" to airline)
      }
  }

  private class AirlinesSource(val tripIndex: Int) : (Offer) -> AirlineFilter? {
    override fun invoke(offer: Offer) = offer.getTickets()[tripIndex].airlineFilter
  }

  private object ArrivalAirportsValues : (ArrivalsFilter) -> Any {
    override fun invoke(filter: ArrivalsFilter) = filter
      .selectedArrivals.map { code -> mapOf("value" to code) }
  }

  private class ArrivalAirportsSource(val tripIndex: Int) : (Offer) -> ArrivalsFilter? {
    override fun invoke(offer: Offer) = offer.getTickets()[tripIndex].arrivalsFilter
  }

  private object DepartureAirportsValues : (DeparturesFilter) -> Any {
    override fun invoke(filter: DeparturesFilter) = filter
      .selectedDepartures.map { code -> mapOf("value" to code) }
  }

  private class DepartureAirportsSource(val tripIndex: Int) : (Offer) -> DeparturesFilter? {
    override fun invoke(offer: Offer) = offer.getTickets()[tripIndex].departuresFilter
  }

  /**
   * All three keys are always present. A filter with a minute interval becomes [start,
   * endInclusive], so 360..720 becomes [360, 720], and a missing filter or interval gives null for
   * its key.
   */
  private object TimeFiltersMapper : (
    Triple<DepartureTimeFilter?, ArrivalTimeFilter?, TravelTimeFilter?>
  ) -> Map<String, Any?> {
    override fun invoke(
      filters: Triple<DepartureTimeFilter?, ArrivalTimeFilter?, TravelTimeFilter?>
    ): Map<String, Any?> = mapOf(
      "departure_time" to filters.first,
      "arrival_time" to filters.second,
      "duration_time" to filters.third
    ).mapValues { filter ->
      filter.value?.minuteInterval?.let { range ->
        listOf(
          range.start,
          range.endInclusive,
        )
      }
    }
  }

  private class ArrivalTimeSource(val tripIndex: Int) : (Offer) -> ArrivalTimeFilter? {
    override fun invoke(offer: Offer) = offer.getTickets()[tripIndex].arrivalTimeFilter
  }

  private class DurationSource(val tripIndex: Int) : (Offer) -> TravelTimeFilter? {
    override fun invoke(offer: Offer) = offer.getTickets()[tripIndex].travelTimeFilter
  }

  private class DepartureTimeSource(val tripIndex: Int) : (Offer) -> DepartureTimeFilter? {
    override fun invoke(offer: Offer) = offer.getTickets()[tripIndex].departureTimeFilter
  }

  private object BaggageGroupSource : (Offer) -> OnlyWithBaggageFilter? {
    override fun invoke(offer: Offer) = offer.tariff.onlyWithBaggage
  }

  private object BaggageSelected : (OnlyWithBaggageFilter) -> Any? {
    override fun invoke(filter: OnlyWithBaggageFilter) = filter.enabled
  }

  private object TransportTypeSource : (Offer) -> TransportModeFilter? {
    override fun invoke(offer: Offer) = offer.tariff.transportModeFilter
  }

  private object TransportTypeValue : (TransportModeFilter) -> Any? {
    override fun invoke(filter: TransportModeFilter) = filter.selectedModes
  }

  private object OutboundTimeSource : (Offer) -> ArrivalDateFilter? {
    /**
     * Reads ticket 0, the outbound trip, for the compose time filters.
     */
    override fun invoke(offer: Offer) = offer.getTickets()[0].arrivalDateFilter
  }

  private object OutboundDepartureTimeSource : (Offer) -> DepartureDateFilter? {
    override fun invoke(offer: Offer) = offer.getTickets()[0].departureDateFilter
  }

  private object ReturnTimeSource : (Offer) -> ArrivalDateFilter? {
    /**
     * Reads ticket 1; buildTimeFilters calls this only for a two-trip route.
     */
    override fun invoke(offer: Offer) = offer.getTickets()[1].arrivalDateFilter
  }

  private object ReturnDepartureTimeSource : (Offer) -> DepartureDateFilter? {
    override fun invoke(offer: Offer) = offer.getTickets()[1].departureDateFilter
  }

  private object ToTimeFiltersMapper : (
    Pair<DepartureDateFilter?, ArrivalDateFilter?>
  ) -> Map<String, Any?> {
    /**
     * Always returns both keys, so a side that matched the default still appears, as a list of two
     * nulls.
     */
    override fun invoke(
      filters: Pair<DepartureDateFilter?, ArrivalDateFilter?>
    ): Map<String, Any?> = mapOf(
      "to_departure_time" to listOf(
        filters.first?.earliestDate?.let { DateUtils.formatIsoDateTime(it) },
        filters.first?.latestDate?.let { DateUtils.formatIsoDateTime(it) }
      ),
      "to_arrival_time" to listOf(
        filters.second?.earliestDate?.let { DateUtils.formatIsoDateTime(it) },
        filters.second?.latestDate?.let { DateUtils.formatIsoDateTime(it) },
      )
    )
  }

  private object BackTimeFiltersMapper : (
    Pair<DepartureDateFilter?, ArrivalDateFilter?>
  ) -> Map<String, Any?> {
    /**
     * Same shape as ToTimeFiltersMapper but with back_ keys, so merging the two maps in
     * buildTimeFilters never overwrites an outbound key.
     */
    override fun invoke(
      filters: Pair<DepartureDateFilter?, ArrivalDateFilter?>
    ): Map<String, Any?> = mapOf(
      "back_departure_time" to listOf(
        filters.first?.earliestDate?.let { DateUtils.formatIsoDateTime(it) },
        filters.first?.latestDate?.let { DateUtils.formatIsoDateTime(it) }
      ),
      "back_arrival_time" to listOf(
        filters.second?.earliestDate?.let { DateUtils.formatIsoDateTime(it) },
        filters.second?.latestDate?.let { DateUtils.formatIsoDateTime(it) },
      )
    )
  }
}
