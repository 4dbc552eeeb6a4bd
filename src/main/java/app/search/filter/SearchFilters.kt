package app.search.filter

/**
 * Sealed, so implementations stay in this package and module; iterating yields each
 * FilterCriterion.
 */
sealed interface SearchFilters : Iterable<FilterCriterion> {
    val cities: TransferCitiesFilter
    val airports: FirstCityAirportsFilter
    val carriers: AirplaneTypeFilter
    val sorting: AirlineCarriersFilter
    val transfers: TransferMiscOptionsFilter
    val transferDuration: TransportModeFilter
    val departureTime: OnlyWithBaggageFilter
    val duration: EveryTripDurationFilter
    val arrivalTime: TransferDurationFilter
    val priceRange: SecondCityAirportsFilter
}
