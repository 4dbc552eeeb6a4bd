/*
 * Builds the serp.filters.submit analytics event, with all parameters filled in at construction.
 * The init block reads the query, the current offer (outbound), the default offer (offer), the
 * available options and the extras from the search response. It then runs three helpers in a fixed
 * order. Each helper uses selectIfChanged to apply one stateless selector to both offers and adds
 * a parameter only when the two results differ. For list filters whose selection size equals the
 * available count, a single ALL entry is sent instead of the items.
 */
package app.filters

import analytics2.analyticsName
import app.core.DateUtils
import app.search.filter.AirlineCarriersFilter
import app.search.filter.AirplaneTypeFilter
import app.search.filter.ArrivalDateFilter
import app.search.filter.DepartureDateFilter
import app.search.filter.EveryTripDurationFilter
import app.search.filter.FirstCityAirportsFilter
import app.search.filter.OnlyWithBaggageFilter
import app.search.filter.SecondCityAirportsFilter
import app.search.filter.Sorting
import app.search.filter.TransferCitiesFilter
import app.search.filter.TransferDurationFilter
import app.search.filter.TransferMiscOptionsFilter
import app.search.filter.TransportModeFilter
import app.interval.SearchQuery
import app.search.model.SearchParams
import params.AnalyticsEvent
import booking.search.Offer
import booking.search.SearchExtras
import booking.search.SearchResponse2
import booking.analytics4.addSearchParams

class SubmitFiltersAction(
    searchState: SearchResponse2,
    flexDatesCountDays: Int?,
) : AnalyticsEvent() {
    private val searchRequest: SearchQuery
    /**
     * The user's filter state; every selector result read from it is compared with the same
     * selector applied to defaultState.
     */
    private val currentState: Offer
    /**
     * The baseline state; a filter counts as changed only when its value differs from the value
     * read here.
     */
    private val defaultState: Offer
    private val availableOptions: SearchParams
    private val extras: SearchExtras

    /**
     * All five properties must be assigned before the add* helpers run, because those helpers read
     * them; calling a helper earlier would read unassigned properties.
     */
    init {
        searchRequest = searchState.extras.getCurrencies()
        currentState = searchState.outbound
        defaultState = searchState.offer
        availableOptions = searchState.getSearchParams()
        extras = searchState.extras

        addSearchParams(searchRequest, flexDatesCountDays)

        // Most parameters appear only when their filter changed. is_complex_trip and time_filters
        // are always added, and time_filters may be null.
        addBasicFilters()
        addCarrierAndAirportFilters()
        addTimeFilters()
    }

    private fun addBasicFilters() {
        selectIfChanged(SortTypeSelector)?.let { filter ->
            addParam("sort_type", filter.analyticsName)

        }

        selectIfChanged(BaggageSelector)?.let { filter ->
            addParam("is_only_baggage_selected", filter.enabled)

        }

        selectIfChanged(TransportTypeSelector)?.let { filter ->
            addParam("transport_type",
                value = filter.selectedModes.map { mapOf("value" to it) }
            )
        }

        // One changed transfer filter yields three parameters. The two flags are inverted, so
        // without_night_transfers is true when isNightTransfer is false.
        selectIfChanged(TransfersSelector)?.let { filter ->
            addParam("transfers", filter.availableTransferCount)
            addParam("without_night_transfers", !filter.isNightTransfer)
            addParam("without_airport_change", !filter.isAirportChange)
        }

        // Sends the width of the range, not its bounds: with min 60 and max 300 the value is 240.
        selectIfChanged(TransfersDurationSelector)?.let { filter ->
            addParam("transfers_duration", filter.maxDuration - filter.minDuration)
        }

        selectIfChanged(OneWayDurationSelector)?.let { filter ->
            addParam("one_way_duration", filter.selectedDuration)
        }

        // Added whether or not any filter changed. Three trips give true; two trips give false.
        addParam("is_complex_trip", searchRequest.trips.size > 2)
    }


    /**
     * Selectors are singleton function objects with no state, so the same instance can read the
     * same property from both offers.
     */
    private object OneWayDurationSelector : (Offer) -> EveryTripDurationFilter {
        override fun invoke(state: Offer): EveryTripDurationFilter {
            return state.tariff.everyTripDuration
        }
    }

    private object SortTypeSelector : (Offer) -> Sorting {
        override fun invoke(state: Offer): Sorting {
            return state.passenger
        }
    }

    private fun addCarrierAndAirportFilters() {
        selectIfChanged(AirlinesSelector)?.let { filter ->
            val options = if( filter.selectedAirlines.size == availableOptions.getCurrency().codes.size )
                buildAllValueList()
            else
                filter.selectedAirlines.map { mapOf("value" to it.value) }

            addParam("airlines", options)
        }

        selectIfChanged(PlaneTypesSelector)?.let { filter ->
            val options = if( filter.selectedCodes.size == availableOptions.getRoute().airlines.size )
                buildAllValueList()
            else
                filter.selectedCodes
                    .mapNotNull { code ->
                        extras.getRouteInfos().entries
                            .firstOrNull { it.key.code == code.code }
                            ?.value
                            ?.name
                    }
                    .map { mapOf("value" to it) }

            addParam("plane_type", options)
        }

        selectIfChanged(DepartureAirportsSelector)?.let { filter ->
            val options =  if( filter.selectedAirports.size == availableOptions.getOptions().departureAirports.size )
                buildAllValueList()
            else
                filter.selectedAirports.map { mapOf("value" to it.code) }

            addParam("departure_airports", options)
        }

        selectIfChanged(ArrivalAirportsSelector)?.let { filter ->
            val options = if( filter.selectedAirports.size == availableOptions.getFilters().arrivalAirports.size )
                buildAllValueList()
            else
                filter.selectedAirports.map { mapOf("value" to it.code) }

            addParam("arrival_airports", options)
        }

        selectIfChanged(TransferCitiesSelector)?.let { filter ->
            val options = if( filter.selectedCities.size == availableOptions.getCabinClass().transferAirports.size )
                buildAllValueList()
            else
                filter.selectedCities.map { mapOf("value" to it.code) }

            addParam("transfers_cities", options)
        }
    }

    private fun addTimeFilters() {
        // Exactly two tickets counts as a round trip; one ticket or three or more do not.
        val isRoundTrip = currentState.getTickets().size == 2
        // A round trip is reported as a single entry holding both "to_" and "back_" keys
        val tripsCount =
            if (isRoundTrip) 1 else currentState.getTickets().size
        val timeFilters: MutableList<Map<String, String?>> = ArrayList()
        // One ticket gives one pass. Two tickets give one pass that also carries the back keys.
        // Three tickets give three passes with only to_ keys.
        for (i in 0 until tripsCount) {
            // LinkedHashMap keeps the keys in insertion order: to_departure, to_arrival,
            // back_departure, back_arrival.
            val minimumTime: MutableMap<String, String?> = LinkedHashMap()
            val maximumTime: MutableMap<String, String?> = LinkedHashMap()
            // The lambda indexes ticket i on both offers, so defaultState needs at least
            // tripsCount tickets as well as currentState.
            selectIfChanged { it.getTickets()[i].departureDateFilter }?.let { filter ->
                minimumTime["to_departure_time"] = filter.earliestDate?.let { DateUtils.formatIsoDateTime(it) }
                maximumTime["to_departure_time"] = filter.latestDate?.let { DateUtils.formatIsoDateTime(it) }
            }

            selectIfChanged { it.getTickets()[i].arrivalDateFilter }?.let { filter ->
                minimumTime["to_arrival_time"] = filter.earliestDate?.let { DateUtils.formatIsoDateTime(it) }
                maximumTime["to_arrival_time"] = filter.latestDate?.let { DateUtils.formatIsoDateTime(it) }
            }

            // The back keys go only into the first pass of a round trip, and their selectors read
            // ticket index 1.
            if (isRoundTrip && i == 0) {
                selectIfChanged(BackDepartureTimeSelector)?.let { filter ->
                    minimumTime["back_departure_time"] = filter.earliestDate?.let { DateUtils.formatIsoDateTime(it) }
                    maximumTime["back_departure_time"] = filter.latestDate?.let { DateUtils.formatIsoDateTime(it) }
                }

                selectIfChanged(BackArrivalTimeSelector)?.let { filter ->
                    minimumTime["back_arrival_time"] = filter.earliestDate?.let { DateUtils.formatIsoDateTime(it) }
                    maximumTime["back_arrival_time"] = filter.latestDate?.let { DateUtils.formatIsoDateTime(it) }
                }

            }

            // Each pass appends its minimum map and then its maximum map, giving [min0, max0,
            // min1, max1, …]. Empty maps are appended too.
            timeFilters += minimumTime
            timeFilters += maximumTime

        }

        // The whole list becomes null unless at least one map holds a non-null value. For example,
        // a changed filter whose bounds are both null still yields null.
        val resultTimeFilters =
            timeFilters.takeIf { list -> list.any { it.any { it.value != null } } }

        addParam("time_filters", resultTimeFilters)
    }

    /**
     * Возвращает значение вернувшееся из предоставленной функции только если оно отличается от начального
     * @param selector - возвращает свойство фильтра для сравнения
     */
    private fun <T> selectIfChanged(selector: (Offer) -> T?): T? {
        val modified = selector(currentState)
        val original = selector(defaultState)
        return if (modified == original) null else modified
    }

    private object TransportTypeSelector : (Offer) -> TransportModeFilter {
        override fun invoke(state: Offer): TransportModeFilter {
            return state.tariff.transportModeFilter
        }
    }

    private object TransfersSelector : (Offer) -> TransferMiscOptionsFilter {
        override fun invoke(state: Offer): TransferMiscOptionsFilter {
            return state.tariff.transferMiscOptions
        }
    }

    private object BaggageSelector : (Offer) -> OnlyWithBaggageFilter {
        override fun invoke(state: Offer): OnlyWithBaggageFilter {
            return state.tariff.onlyWithBaggage
        }
    }

    private object TransfersDurationSelector : (Offer) -> TransferDurationFilter {
        override fun invoke(state: Offer): TransferDurationFilter {
            return state.tariff.transferDuration
        }
    }

    private object DepartureAirportsSelector : (Offer) -> FirstCityAirportsFilter {
        override fun invoke(state: Offer): FirstCityAirportsFilter {
            return state.tariff.firstCityAirportsFilter
        }
    }

    private object ArrivalAirportsSelector : (Offer) -> SecondCityAirportsFilter {
        override fun invoke(state: Offer): SecondCityAirportsFilter {
            return state.tariff.secondCityAirportsFilter
        }
    }

    private object AirlinesSelector : (Offer) -> AirlineCarriersFilter {
        override fun invoke(state: Offer): AirlineCarriersFilter {
            return state.tariff.airlineCarriersFilter
        }
    }

    private object TransferCitiesSelector : (Offer) -> TransferCitiesFilter {
        override fun invoke(state: Offer): TransferCitiesFilter {
            return state.tariff.transferCitiesFilter
        }
    }

    private object PlaneTypesSelector : (Offer) -> AirplaneTypeFilter {
        override fun invoke(state: Offer): AirplaneTypeFilter {
            return state.tariff.airplaneTypeFilter
        }
    }

    private object BackDepartureTimeSelector : (Offer) -> DepartureDateFilter {
        override fun invoke(state: Offer): DepartureDateFilter {
            // Only used in a round trip; both offers must have a second ticket, or indexing fails.
            return state.getTickets()[1].departureDateFilter
        }
    }
    private object BackArrivalTimeSelector : (Offer) -> ArrivalDateFilter {
        override fun invoke(state: Offer): ArrivalDateFilter {
            return state.getTickets()[1].arrivalDateFilter
        }
    }

    /**
     * A single entry used to stand for "every available option selected".
     */
    private fun buildAllValueList(): List<Map<String, String>> = listOf(mapOf("value" to "ALL"))

    override val eventName: String
        get() = "serp.filters.submit"


}
