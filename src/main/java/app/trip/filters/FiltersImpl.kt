/*
 * Holds one immutable filter state (sorting, variant filters and per-trip filters) and exposes it
 * through Offer. applyAction never mutates: it picks a handler by the action's type and returns a
 * copy with only the matching part replaced. Trip-level actions are routed to the one trip at the
 * action's tripIndex.
 */
package app.trip.filters

import app.search.filter.SearchFilters2
import app.search.filter.Sorting
import app.search.filters.FilterAction
import app.search.filters.FilterSelectAction
import app.search.filters.SortFilterAction
import app.search.filters.TripCountAction
import app.search.filters.TripFilterAction
import booking.search.Offer

data class FiltersImpl(
    val sorting: Sorting,
    val variantFilters: VariantFiltersImpl,
    val tripFilters: List<TripFiltersImpl>,
) : Offer {
    /**
     * The Offer members tariff and passenger only forward to variantFilters and sorting.
     */
    override val tariff: VariantFiltersImpl get() = variantFilters
    override val passenger: Sorting get() = sorting
    /**
     * toMutableList builds a new list on each call, so callers editing it leave tripFilters
     * unchanged.
     */
    override fun getTickets(): MutableList<SearchFilters2> = tripFilters.toMutableList()

    /**
     * The first matching type wins; any other action type returns this same instance unchanged.
     */
    fun applyAction(action: FilterAction): FiltersImpl = when (action) {
        is SortFilterAction -> applySortingAction(action)
        is TripFilterAction -> applyTripFilterAction(action)
        is TripCountAction -> applyTripFilterToggle(action)
        is FilterSelectAction -> applyVariantFilterAction(action)
        else -> this
    }

    private fun applySortingAction(action: SortFilterAction) = copy(sorting = action.sorting)

    private fun applyTripFilterAction(action: TripFilterAction) = copy(
        tripFilters = transformAt(tripFilters, action.tripIndex) { it.applyAction(action) },
    )

    /**
     * Unlike TripFilterAction, the transfer toggle goes through withTransfers on the selected
     * trip.
     */
    private fun applyTripFilterToggle(action: TripCountAction) = copy(
        tripFilters = transformAt(tripFilters, action.tripIndex) { it.withTransfers(action) },
    )

    private fun applyVariantFilterAction(action: FilterSelectAction) = copy(
        variantFilters = variantFilters.applyAction(action),
    )

    // Replaces the element at [index] with its transformed value, keeping the others.
    private fun <T> transformAt(list: List<T>, index: Int, transform: (T) -> T) = list.mapIndexed { i, item ->
        item.takeIf { i != index } ?: transform(item)
    }
}
