/*
 * Keeps one filtered and sorted view of search results: a set of filters plus the route groups
 * derived from the full variant list. Factory.create builds the first view by filtering variants,
 * grouping them by route key and ordering the groups. applyAction derives a new immutable view
 * from a filter action, rebuilding groups only when filtering changed and just re-sorting them
 * when only sorting changed. Equality and hashing depend on filters alone.
 */
package serp2

import app.search.filters.FilterAction
import app.trip.filters.FiltersImpl
import app.search.filter.SearchFilters
import app.search.filter.SearchFilters2
import app.search.filter.Sorting
import app.filter.priceComparator
import app.filter.VariantFilter
import ru.zenvinex.core.main.model.Price
import booking.search.GroupedResults
import booking.search.Offer
import booking.search.SearchVariant
import booking.search.SearchVariantGroup

class FilteredState private constructor(
    val filters: FiltersImpl,
    private val allVariants: List<SearchVariant>,
    private val advertisements: List<String>,
    private val sorterFactory: (Sorting) -> Comparator<SearchVariant>,
    private val variantGroups: List<SearchVariantGroup>,
) : GroupedResults, Offer {

    /**
     * Lowest first-variant price across the groups, or null when no group is left after filtering.
     */
    override val price: Price? = groups
        .map { it.getFirstVariant().price }
        .minOrNull()

    /**
     * Each read returns a new mutable copy, so callers can't reorder the stored groups.
     */
    override val groups: MutableList<SearchVariantGroup> get() = variantGroups.toMutableList()

    override val tariff: SearchFilters get() = filters.variantFilters

    override val passenger: Sorting get() = filters.sorting

    override val seats: Int get() = groups.size

    override fun getTickets(): MutableList<SearchFilters2> = filters.tripFilters.toMutableList()

    /**
     * Returns this when the action leaves the filters equal, or when they change but none of the
     * three compared parts differ.
     */
    fun applyAction(action: FilterAction): FilteredState {
        val updatedFilters = nullIfUnchanged(filters.applyAction(action)) ?: return this
        val updatedGroups = when {
            // Changed variant or trip filters can add or drop variants, so groups are rebuilt from
            // allVariants rather than from the already filtered groups.
            filtersDiffer(updatedFilters) ->
                Factory.sortGroups(
                    groups = Factory.buildGroups(allVariants, updatedFilters),
                    filters = updatedFilters,
                    comparatorFactory = sorterFactory
                )
            // Only the order changed, so the current groups already hold the right variants and
            // are just re-sorted.
            sortingDiffers(updatedFilters) ->
                Factory.sortGroups(groups, updatedFilters, sorterFactory)
            else -> return this
        }
        return FilteredState(
            filters = updatedFilters,
            allVariants = allVariants,
            advertisements = advertisements,
            sorterFactory = sorterFactory,
            variantGroups = updatedGroups
        )
    }

    private fun filtersDiffer(other: FiltersImpl): Boolean =
        filters.variantFilters != other.variantFilters || filters.tripFilters != other.tripFilters

    private fun sortingDiffers(other: FiltersImpl): Boolean =
        filters.sorting != other.sorting

    private fun nullIfUnchanged(other: FiltersImpl) =
        if (other == filters) null else other

    /**
     * Orders groups by comparing each group's first variant, which is the first after
     * priceComparator ordering in buildGroups.
     */
    private class VariantComparator(
        private val comparator: Comparator<SearchVariant>,
    ) : ((SearchVariantGroup, SearchVariantGroup) -> Int) {
        override fun invoke(
            first: SearchVariantGroup,
            second: SearchVariantGroup,
        ): Int = comparator.compare(first.getFirstVariant(), second.getFirstVariant())
    }

    /**
     * States with equal filters are equal whatever their groups; SerpScreenState relies on this to
     * detect a filter action that changed nothing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FilteredState
        return filters == other.filters
    }

    override fun hashCode() = filters.hashCode()

    companion object Factory {
        private fun buildGroups(
            variants: List<SearchVariant>,
            filters: FiltersImpl,
        ): List<SearchVariantGroup> {
            val filter = VariantFilter(filters)
            return variants
                .filter(filter::matches)
                .groupBy(SearchVariant::routeKey)
                .map { (routeKey, groupVariants) ->
                    SearchVariantGroup(
                        groupId = routeKey,
                        variants = groupVariants.sortedWith(priceComparator)
                    )
                }
        }

        private fun sortGroups(
            groups: List<SearchVariantGroup>,
            filters: FiltersImpl,
            comparatorFactory: (Sorting) -> Comparator<SearchVariant>,
        ): List<SearchVariantGroup> {
            // sortedWith is stable, so groups that compare equal keep their previous relative
            // order.
            val variantComparator = comparatorFactory(filters.sorting)
            val groupComparator = VariantComparator(variantComparator)
            return groups.sortedWith(groupComparator)
        }

        fun create(
            filters: FiltersImpl,
            allVariants: List<SearchVariant>,
            advertisements: List<String>,
            sorterFactory: (Sorting) -> Comparator<SearchVariant>,
        ): FilteredState = FilteredState(
            filters = filters,
            allVariants = allVariants,
            advertisements = advertisements,
            sorterFactory = sorterFactory,
            variantGroups = buildGroups(allVariants, filters)
                .let { sortGroups(it, filters, sorterFactory) },
        )
    }

}
