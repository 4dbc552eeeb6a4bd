/*
 * Models a product offer as a sealed base whose subclasses supply the description, group, flow
 * type, position, price, subgroup and token. The position pairs a target of optional passenger,
 * segment, record, trip and fare identifiers with a schema of boolean flags.
 */
package cyrovia.network.model.product

import product.OfferGroup
import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.TripIndex
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import fare.FareRecordId

sealed class ProductOfferJson {
    /**
     * Typed as Any so each subclass can narrow it, as RefundOfferJson does with its own
     * DescriptionJson.
     */
    abstract val description: Any

    abstract val group: OfferGroup

    abstract val flowType: String

    abstract val offerPosition: OfferPositionJson

    abstract val price: Price

    /**
     * Read from offerPosition on each access rather than stored, so it always matches the current
     * position.
     */
    val target get() = offerPosition.target

    abstract val subgroup: ProductSubgroup

    abstract val token: ProductOffer.Token

    data class OfferPositionJson(
        val target: TargetJson,
        val targetSchema: TargetSchemaJson,
    ) {

        /**
         * Every field defaults to null, so a target built with no arguments carries no
         * identifiers.
         */
        data class TargetJson(
            val passengerIndex: PassengerIndex? = null,
            val passengerIndexes: List<PassengerIndex>? = null,
            val passengerType: String? = null,
            val segmentIndex: SegmentIndex? = null,
            val recordIndex: RecordIndex? = null,
            val tripIndex: TripIndex? = null,
            val fareVariantKey: FareRecordId? = null
        )

        /**
         * Each flag defaults to false; order has no matching field in TargetJson.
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
