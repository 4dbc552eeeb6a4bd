/*
 * Narrows a TrainFilter to the allowed transport codes, which are stored once as a set and exposed
 * through CodeSetHolder.
 */
package search.filter

import app.booking2.CodeSetHolder
import app.search.filter.TrainFilter
import value.types.TransportCode
import collections.CollectionUtils

class TransportCodeFilter constructor(allowedTransportCodes: Collection<TransportCode>) : CodeSetHolder {

    private val transportCodes: Set<TransportCode> = CollectionUtils.toSet(allowedTransportCodes)

    override val codeSet: Set<TransportCode> get() = transportCodes

    fun filter(target: TrainFilter): TrainFilter {

        // Intersects the selected codes with codeSet; unlike the location code classes, an empty
        // allowed set is accepted.
        return TrainFilter(selectedTransportCodes = CollectionUtils.intersect(target.selectedTransportCodes, codeSet))
    }
}
