/*
 * Groups ten variant filter criteria and replaces them one at a time. applyAction picks the slot
 * by the runtime type of the action's filter and returns a copy with just that slot changed,
 * leaving the receiver as it was. iterator yields the ten criteria as FilterCriterion values in a
 * fixed order, so callers holding the set as SearchFilters can walk every criterion without
 * knowing the slot names.
 */
package app.trip.filters

import app.search.filter.AirlineCarriersFilter
import app.search.filter.AirplaneTypeFilter
import app.search.filter.EveryTripDurationFilter
import app.search.filter.FilterCriterion
import app.search.filter.FirstCityAirportsFilter
import app.search.filter.OnlyWithBaggageFilter
import app.search.filter.SearchFilters
import app.search.filter.SecondCityAirportsFilter
import app.search.filter.TransferCitiesFilter
import app.search.filter.TransferDurationFilter
import app.search.filter.TransferMiscOptionsFilter
import app.search.filter.TransportModeFilter
import app.search.filters.FilterSelectAction

/**
 * Some property names drop the Filter suffix, such as onlyWithBaggage and transferDuration.
 * Because each one is an override, the SearchFilters interface fixes these names.
 */
data class VariantFiltersImpl(
    override val onlyWithBaggage: OnlyWithBaggageFilter,
    override val transportModeFilter: TransportModeFilter,
    override val transferDuration: TransferDurationFilter,
    override val transferMiscOptions: TransferMiscOptionsFilter,
    override val everyTripDuration: EveryTripDurationFilter,
    override val firstCityAirportsFilter: FirstCityAirportsFilter,
    override val secondCityAirportsFilter: SecondCityAirportsFilter,
    override val airlineCarriersFilter: AirlineCarriersFilter,
    override val airplaneTypeFilter: AirplaneTypeFilter,
    override val transferCitiesFilter: TransferCitiesFilter,
) : SearchFilters {

    /**
     * Each call wraps the current slots in a new list. The order matches the constructor order,
     * and this is the order callers see when they loop.
     */
    override fun iterator(): Iterator<FilterCriterion> {
        // The explicit type argument makes the list's element type FilterCriterion rather than
        // whatever common supertype Kotlin would infer from the ten filter types.
        return listOf<FilterCriterion>(
            onlyWithBaggage,
            transportModeFilter,
            transferDuration,
            transferMiscOptions,
            everyTripDuration,
            firstCityAirportsFilter,
            secondCityAirportsFilter,
            airlineCarriersFilter,
            airplaneTypeFilter,
            transferCitiesFilter,
        ).iterator()
    }

    /**
     * Given an action whose filter is, say, a TransferCitiesFilter, returns a copy whose
     * transferCitiesFilter is that filter, while the nine other slots keep the same references.
     */
    internal fun applyAction(action: FilterSelectAction): VariantFiltersImpl {
        // The when expression has no else branch, so it compiles only while these ten branches
        // cover every subtype of the filter's declared type. A new criterion kind needs a branch
        // here.
        return when (val newFilter = action.filter) {
            is OnlyWithBaggageFilter -> copy(onlyWithBaggage = newFilter)
            is TransportModeFilter -> copy(transportModeFilter = newFilter)
            is TransferDurationFilter -> copy(transferDuration = newFilter)
            is TransferMiscOptionsFilter -> copy(transferMiscOptions = newFilter)
            is EveryTripDurationFilter -> copy(everyTripDuration = newFilter)
            is FirstCityAirportsFilter -> copy(firstCityAirportsFilter = newFilter)
            is SecondCityAirportsFilter -> copy(secondCityAirportsFilter = newFilter)
            is AirlineCarriersFilter -> copy(airlineCarriersFilter = newFilter)
            is AirplaneTypeFilter -> copy(airplaneTypeFilter = newFilter)
            is TransferCitiesFilter -> copy(transferCitiesFilter = newFilter)
        }
    }
}
