/*
 * Holds the departure location codes that can be chosen and narrows a DeparturesFilter's selection
 * to them; construction requires at least one code.
 */
package search.filter

import app.booking2.CodeGroup
import app.search.filter.DeparturesFilter
import app.transport.codes.LocationCode
import collections.CollectionUtils

class DepartureCodes constructor(codes: Collection<LocationCode>) : CodeGroup {

    override val codes: Set<LocationCode>

    init {
        // A Set input is kept as it is; any other collection is turned into a set, so duplicate
        // codes collapse.
        this.codes = if (codes is Set) codes else CollectionUtils.toSet(codes)
        // An empty collection makes check throw IllegalStateException, so no instance exists
        // without a departure code.
        check(codes.isNotEmpty()) { "Должен существовать хотя бы один пункт отправления" }
    }

    fun merge(target: DeparturesFilter): DeparturesFilter = DeparturesFilter(selectedDepartures = CollectionUtils.intersect(target.selectedDepartures, codes))
}
