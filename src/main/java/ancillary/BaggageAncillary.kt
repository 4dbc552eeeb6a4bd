/*
 * Baggage product: a list of bags plus info, whose subgroup and baggage-selected flag it
 * re-exposes through getters.
 */
package ancillary

import ancillary5.Bag
import ancillary5.Subgroup

data class BaggageAncillary(
        val bags: List<Bag>,
        val info: AncProductInfo,
) : AncillaryProduct, Ancillary by info {

    val subgroup: Subgroup
        get() = info.subgroup

    val isBaggageSelected: Boolean
        get() = info.isBaggageSelected
}
