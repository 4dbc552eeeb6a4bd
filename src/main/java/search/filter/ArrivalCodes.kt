/*
 * Holds the arrival location codes that can be chosen and narrows an ArrivalsFilter's selection to
 * them; construction requires at least one code.
 */
package search.filter

import app.booking2.ItemCodes
import app.search.filter.ArrivalsFilter
import app.transport.codes.LocationCode
import collections.CollectionUtils

class ArrivalCodes constructor(codes: Collection<LocationCode>) : ItemCodes {

    override val codes: Set<LocationCode>

    init {
        // A Set input is kept as it is; any other collection is turned into a set, so duplicate
        // codes collapse.
        this.codes = if (codes is Set) codes else CollectionUtils.toSet(codes)
        // An empty collection makes check throw IllegalStateException, so no instance exists
        // without an arrival code.
        check(codes.isNotEmpty()) { "Должен существовать хотя бы один пункт прибытия" }
    }

    fun merge(target: ArrivalsFilter): ArrivalsFilter = ArrivalsFilter(selectedArrivals = CollectionUtils.intersect(target.selectedArrivals, codes))
}
