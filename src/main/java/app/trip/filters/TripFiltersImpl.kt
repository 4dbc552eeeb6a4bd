/*
 * Holds one filter of each of ten trip filter kinds and lets callers derive updated sets.
 * applyAction and withTransfers each return a new instance via copy with one slot replaced,
 * leaving the receiver unchanged. iterator walks all ten slots in a fixed order, so the set can be
 * looped over as FilterItem values.
 */
package app.trip.filters

import app.search.filter.AirlineFilter
import app.search.filter.ArrivalDateFilter
import app.search.filter.ArrivalTimeFilter
import app.search.filter.ArrivalsFilter
import app.search.filter.DepartureDateFilter
import app.search.filter.DepartureTimeFilter
import app.search.filter.DeparturesFilter
import app.search.filter.FilterItem
import app.search.filter.SearchFilters2
import app.search.filter.TrainFilter
import app.search.filter.TransfersCountFilter
import app.search.filter.TravelTimeFilter
import app.search.filters.TripCountAction
import app.search.filters.TripFilterAction

/**
 * Each property is one slot. Equality and hashCode come from all ten, so two sets holding equal
 * filters compare equal.
 */
data class TripFiltersImpl(
    override val airlineFilter: AirlineFilter,
    override val trainFilter: TrainFilter,
    override val arrivalsFilter: ArrivalsFilter,
    override val arrivalTimeFilter: ArrivalTimeFilter,
    override val departuresFilter: DeparturesFilter,
    override val departureTimeFilter: DepartureTimeFilter,
    override val travelTimeFilter: TravelTimeFilter,
    override val transfersCountFilter: TransfersCountFilter,
    override val arrivalDateFilter: ArrivalDateFilter,
    override val departureDateFilter: DepartureDateFilter,
) : SearchFilters2 {

    /**
     * Swaps in the action's filter by its runtime type, and only the matching slot changes. For
     * example, an action carrying a TrainFilter yields a copy whose trainFilter is that filter,
     * while the other nine slots keep the same references.
     */
    internal fun applyAction(action: TripFilterAction): TripFiltersImpl {
        // This when expression has no else branch, so it compiles only while it covers every
        // subtype of the filter's declared type. A new filter kind must get a branch here.
        return when (val newFilter = action.filter) {
            is AirlineFilter -> copy(airlineFilter = newFilter)
            is TrainFilter -> copy(trainFilter = newFilter)
            is ArrivalsFilter -> copy(arrivalsFilter = newFilter)
            is ArrivalTimeFilter -> copy(arrivalTimeFilter = newFilter)
            is DeparturesFilter -> copy(departuresFilter = newFilter)
            is DepartureTimeFilter -> copy(departureTimeFilter = newFilter)
            is TravelTimeFilter -> copy(travelTimeFilter = newFilter)
            is TransfersCountFilter -> copy(transfersCountFilter = newFilter)
            is ArrivalDateFilter -> copy(arrivalDateFilter = newFilter)
            is DepartureDateFilter -> copy(departureDateFilter = newFilter)
        }
    }

    /**
     * Builds a fresh TransfersCountFilter from the action's count instead of taking a ready-made
     * filter. This is another way to replace only the transfersCountFilter slot.
     */
    internal fun withTransfers(action: TripCountAction): TripFiltersImpl = copy(
        transfersCountFilter = TransfersCountFilter(action.count),
    )

    /**
     * A new list is built on each call, so the iterator reflects this instance's slots in
     * constructor order.
     */
    override fun iterator(): Iterator<FilterItem> {
        return listOf(
            airlineFilter,
            trainFilter,
            arrivalsFilter,
            arrivalTimeFilter,
            departuresFilter,
            departureTimeFilter,
            travelTimeFilter,
            transfersCountFilter,
            arrivalDateFilter,
            departureDateFilter,
        ).iterator()
    }
}
