/*
 * Bundles one value of each variant criterion under a named property, so the same objects are
 * reachable by name or by iteration.
 */
package app.search.filter

/**
 * The variant-level filters; iterating yields each FilterCriterion.
 */
interface SearchFilters : Iterable<FilterCriterion> {
    val onlyWithBaggage: OnlyWithBaggageFilter
    val transportModeFilter: TransportModeFilter
    val transferDuration: TransferDurationFilter
    val transferMiscOptions: TransferMiscOptionsFilter
    val everyTripDuration: EveryTripDurationFilter
    /**
     * Both city airport properties share the CityAirportsFilter base but are distinct types, so a
     * when can tell them apart.
     */
    val firstCityAirportsFilter: FirstCityAirportsFilter
    val secondCityAirportsFilter: SecondCityAirportsFilter
    val airlineCarriersFilter: AirlineCarriersFilter
    val airplaneTypeFilter: AirplaneTypeFilter
    val transferCitiesFilter: TransferCitiesFilter
}
