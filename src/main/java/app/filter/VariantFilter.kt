/*
 * Tests a SearchVariant against an Offer's filters. Variant-wide criteria from tariff each go
 * through matchesVariant. Per-trip filter groups from getTickets are paired by position with the
 * variant's trips and run through matchesTrip. A variant matches only when both sides pass.
 */
package app.filter

import app.search.filter.SearchFilters2 as SegmentFilters
import booking.search.Offer
import booking.search.Route2
import booking.search.SearchVariant

internal class VariantFilter(filters: Offer) {
    private val filters= filters.tariff.toList()

    /**
     * In this initializer, filters still refers to the Offer constructor parameter, not the list
     * property above.
     */
    private val segmentFilters = filters.getTickets()

    private fun matchesSegmentFilters(variant: SearchVariant): Boolean {
        fun matchesFilters(trip: Route2, filters: SegmentFilters): Boolean{
            // An empty group accepts any trip.
            return filters.all { filter -> matchesTrip(trip, filter) }
        }

        fun matchesVarTrips(trips: Iterable<Route2>, segmFilters: Iterable<SegmentFilters>): Boolean {
            val varIterator: Iterator<Route2> = trips.iterator()
            val filterIterator: Iterator<SegmentFilters> = segmFilters.iterator()

            val satisfactionLevels = mutableListOf<Boolean>()
            // Pairing stops at the shorter sequence, so with three trips and two groups the third
            // trip is never checked.
            while (varIterator.hasNext() && filterIterator.hasNext()){
                val tripSatisfies = matchesFilters(varIterator.next(), filterIterator.next())
                satisfactionLevels.add(tripSatisfies)
            }

            if (satisfactionLevels.isEmpty()) return true

            return satisfactionLevels.all { satisfied -> satisfied }
        }

        return matchesVarTrips(variant.trips, segmentFilters)
    }

    private fun matchesFilters(variant: SearchVariant): Boolean {
        // No variant-wide criteria means every variant passes this half.
        if (filters.isNotEmpty()){
            return filters.all { filter -> matchesVariant(variant, filter) }
        }
        return true
    }

    fun matches(variant: SearchVariant): Boolean {
        // The && short-circuits, so segment filters run only after every variant-wide criterion
        // has passed.
        return matchesFilters(variant) && matchesSegmentFilters(variant)
    }
}
