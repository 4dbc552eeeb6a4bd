/*
 * Places an offer by a Target of optional indexes and keys and a TargetSchema of flags for the
 * target fields that apply. Both nested types are Serializable; OfferPosition itself is not.
 */
package ancillary5

import java.io.Serializable

data class OfferPosition(
    val target: Target,
    val targetSchema: TargetSchema,
) : Comparable<OfferPosition> {
    data class Target(
        val passengerIndex: Int? = null,
        val passengerIndexes: List<Int>? = null,
        val passengerType: String? = null,
        val segmentIndex: Int? = null,
        val recordIndex: Int? = null,
        val tripIndex: Int? = null,
        val fareVariantKey: String? = null,
    ) : Serializable


    data class TargetSchema(
        val order: Boolean = false,
        val passengerIndex: Boolean = false,
        val passengerIndexes: Boolean = false,
        val passengerType: Boolean = false,
        val segmentIndex: Boolean = false,
        val recordIndex: Boolean = false,
        val tripIndex: Boolean = false,
        val fareVariantKey: Boolean = false,
    ) : Serializable

    /**
     * Orders by passengerIndex, then tripIndex, then recordIndex, with nulls first: passenger 0
     * trip 1 sorts before passenger 1 trip 0. Positions that differ only in other fields compare
     * as 0 yet are not equal.
     */
    override fun compareTo(other: OfferPosition): Int = compareValuesBy(this, other, { it.target.passengerIndex }, { it.target.tripIndex }, { it.target.recordIndex })
}
