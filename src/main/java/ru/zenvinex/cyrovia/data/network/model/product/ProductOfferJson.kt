/*
 * Sealed base for offer JSON models. Each subclass supplies a token, group, price, subgroup, flow
 * type, description and OfferPositionJson, and it may narrow the type of description. The position
 * pairs a TargetJson of optional indexes with a TargetSchemaJson of Boolean flags.
 */
package ru.zenvinex.cyrovia.data.network.model.product

import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.TripIndex
import fare.FareRecordId
import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ancillary4.ProductType

sealed class ProductOfferJson {
    abstract val token: ProductOffer.Token
    abstract val group: ProductType
    abstract val offerPosition: OfferPositionJson
    abstract val price: Price
    abstract val subgroup: ProductSubgroup
    abstract val flowType: String
    abstract val description: Any
    /**
     * This is computed from offerPosition on each read and never stored, so it always matches the
     * current position.
     */
    val target: OfferPositionJson.TargetJson get() = offerPosition.target

    data class OfferPositionJson(
        val target: TargetJson,
        val targetSchema: TargetSchemaJson,
    ) {
        /**
         * Every field defaults to null, so a target carries only the indexes that were set.
         */
        data class TargetJson(
            val passengerIndex: PassengerIndex? = null,
            val passengerIndexes: List<PassengerIndex>? = null,
            val passengerType: String? = null,
            val segmentIndex: SegmentIndex? = null,
            val recordIndex: RecordIndex? = null,
            val tripIndex: TripIndex? = null,
            val fareVariantKey: FareRecordId? = null,
        )

        /**
         * There is one false-by-default flag per TargetJson field, plus order, which has no
         * matching TargetJson field.
         */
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
}
