/*
 * Describes where an offer applies: a target whose passenger, segment, record, trip and fare
 * fields are all optional, paired with a schema of same-named boolean flags that default to false.
 * Positions compare only by the target's indexes and ignore the schema.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import java.io.Serializable

data class OfferPositionJson(
    val target: TargetJson,
    val targetSchema: TargetSchemaJson,
) : Comparable<OfferPositionJson> {

    // Orders by passenger index, then trip index, then record index
    override fun compareTo(other: OfferPositionJson): Int {
        // Null indexes sort before any number, so passenger 0 with no trip comes before passenger
        // 0, trip 1.
        return compareValuesBy(this, other, { it.target.passengerIndex }, { it.target.tripIndex }, { it.target.recordIndex })
    }

    data class TargetJson(
        val passengerIndex: Int? = null,
        val passengerIndexes: List<Int>? = null,
        val passengerType: String? = null,
        val segmentIndex: Int? = null,
        val recordIndex: Int? = null,
        val tripIndex: Int? = null,
        val fareVariantKey: String? = null,
    ) : Serializable

    data class TargetSchemaJson(
        val order: Boolean = false,
        val passengerIndex: Boolean = false,
        val passengerIndexes: Boolean = false,
        val passengerType: Boolean = false,
        val segmentIndex: Boolean = false,
        val recordIndex: Boolean = false,
        val tripIndex: Boolean = false,
        val fareVariantKey: Boolean = false,
    )
}
