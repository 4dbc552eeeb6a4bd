/*
 * Holds, for each search filter, the values the results allow, and uses them to build a starting
 * filter set and to narrow a user's filters to them. fromSearchResult passes a ResultSummary
 * through JourneyPlan to make the instance, and initialSearch then holds price sorting with
 * nothing selected. The value spaces never change after construction, so refine can be called any
 * number of times.
 */
package app.search.filter2

import app.search.filter.AirlineCarriersFilter
import app.search.filter.AirplaneTypeFilter
import app.search.filter.EveryTripDurationFilter
import app.search.filter.OnlyWithBaggageFilter
import app.search.filter.Sorting
import app.search.filter.TransferMiscOptionsFilter
import app.search.filter.TransportModeFilter
import app.search.model.SearchParams
import app.trip.filters.FiltersImpl
import app.trip.filters.VariantFiltersImpl
import booking.search.ResultSummary
import search.filter.SearchFilterChain

class SearchFilters(
    private val transportModeValueSpace: TransportModesFilter,
    private val transferMiscOptionsValueSpace: TransferMiscFilter,
    private val tripFiltersValueSpaces: List<SearchFilterChain>,
    private val transferDurationValueSpace: TransferDurationFilter,
    private val everyTripDurationValueSpace: EveryTripDurationValues,
    private val firstCityAirportsValueSpace: FirstCityAirportsFilter,
    private val secondCityAirportsValueSpace: SecondCityAirportsFilter,
    private val airlineCarriersValueSpace: AirlineCodesFilter,
    private val airplaneTypeValueSpace: AllowedCodesFilter,
    private val transferCitiesValueSpace: TransferCitiesFilter
) : SearchParams {

    companion object {

        fun fromSearchResult(searchResult: ResultSummary): SearchFilters =
            JourneyPlan(searchResult).build()

    }

    /**
     * Every set-based filter starts with nothing selected, the every-trip duration is 0, both
     * transfer flags are true, and the transfer duration spans the whole allowed range, so an
     * allowed range of 30..300 starts at 30..300. It must stay above initialSearch, which reads it
     * while the object is built.
     */
    private val filterSpace = VariantFiltersImpl(
        OnlyWithBaggageFilter(false),
        TransportModeFilter(emptySet()),
        app.search.filter.TransferDurationFilter(transferDurationValueSpace.minDuration, transferDurationValueSpace.maxDuration),
        TransferMiscOptionsFilter(emptySet(), isNightTransfer = true, isAirportChange = true),
        EveryTripDurationFilter(selectedDuration = 0),
        app.search.filter.FirstCityAirportsFilter(emptySet()),
        app.search.filter.SecondCityAirportsFilter(emptySet()),
        AirlineCarriersFilter(emptySet()),
        AirplaneTypeFilter(emptySet()),
        app.search.filter.TransferCitiesFilter(emptySet())
    )

    /**
     * Sorts by price and holds one default per trip filter chain, in the chains' order.
     */
    val initialSearch = FiltersImpl(
        Sorting(Sorting.SortVariant.PRICE),
        filterSpace,
        tripFiltersValueSpaces.map { it.defaults }
    )

    /**
     * Each SearchParams getter hands back one constructor value space unchanged; pair them by
     * return type, since getRoute, for example, yields the airplane-type codes.
     */
    override fun getRoute(): AllowedCodesFilter = airplaneTypeValueSpace

    override fun getCurrency(): AirlineCodesFilter = airlineCarriersValueSpace

    override fun getCabinClass(): TransferCitiesFilter = transferCitiesValueSpace

    override fun getPassengers(): List<SearchFilterChain> = tripFiltersValueSpaces

    override fun getPassengerCounts(): EveryTripDurationValues = everyTripDurationValueSpace

    override fun getFilters(): SecondCityAirportsFilter = secondCityAirportsValueSpace

    override fun getDates(): TransferDurationFilter = transferDurationValueSpace

    override fun getSegments(): TransportModesFilter = transportModeValueSpace

    override fun getOptions(): FirstCityAirportsFilter = firstCityAirportsValueSpace

    override fun getSort(): TransferMiscFilter = transferMiscOptionsValueSpace

    /**
     * Narrows each variant filter with its value space's applyTo and keeps every field that copy
     * does not name, such as sorting and the baggage filter. Trip filters are rebuilt to match the
     * chain list: an entry at the same index goes through that chain's apply, a missing entry gets
     * the chain's defaults, and extra entries are dropped. With two chains, three target entries
     * give [apply(t0), apply(t1)], while one entry gives [apply(t0), defaults of the second
     * chain].
     */
    fun refine(target: FiltersImpl): FiltersImpl =
        target.copy(
            variantFilters = target.variantFilters.copy(
                transportModeFilter = transportModeValueSpace.applyTo(target.variantFilters.transportModeFilter),
                transferDuration = transferDurationValueSpace.applyTo(target.variantFilters.transferDuration),
                transferMiscOptions = transferMiscOptionsValueSpace.applyTo(target.variantFilters.transferMiscOptions),
                everyTripDuration = everyTripDurationValueSpace.applyTo(target.variantFilters.everyTripDuration),
                firstCityAirportsFilter = firstCityAirportsValueSpace.applyTo(target.variantFilters.firstCityAirportsFilter),
                secondCityAirportsFilter = secondCityAirportsValueSpace.applyTo(target.variantFilters.secondCityAirportsFilter),
                airlineCarriersFilter = airlineCarriersValueSpace.applyTo(target.variantFilters.airlineCarriersFilter),
                airplaneTypeFilter = airplaneTypeValueSpace.applyTo(target.variantFilters.airplaneTypeFilter),
                transferCitiesFilter = transferCitiesValueSpace.applyTo(target.variantFilters.transferCitiesFilter)
            ),
            tripFilters = tripFiltersValueSpaces.mapIndexed { idx, it ->
                target.tripFilters.getOrNull(idx)?.let(it::apply) ?: it.defaults
            }
        )

}
