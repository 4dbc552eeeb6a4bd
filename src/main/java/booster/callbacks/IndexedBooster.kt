/*
 * Pairs a PromoType with an index; only the PromoType is exposed, through mBooster.
 */
package booster.callbacks

import booking.search.PromoType

class IndexedBooster(
    private val index: Int,
    private val booster: PromoType
) {

    val mBooster: PromoType
        get() = booster
}
