package ancillary

import ancillary5.Bag
import ancillary5.Subgroup

data class BaggageAnc(
        val bags: List<Bag>,
        val info: AncProductInfoImpl,
) : AncillaryProduct, Ancillary by info {

    val subgroup: Subgroup
        get() = info.subgroup

    /**
     * Read from info; no separate flag is stored here.
     */
    val isBaggageSelected: Boolean
        get() = info.isBaggageSelected
}
