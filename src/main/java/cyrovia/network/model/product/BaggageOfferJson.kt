/*
 * Holds a baggage product offer as a ProductOfferJson subtype. Its description nests baggage
 * parameters, which list bags with a weight and optional dimensions, alongside optional vehicle
 * types.
 */
package cyrovia.network.model.product

import product.OfferGroup
import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ru.zenvinex.core.main.model.Price

/**
 * The selected flag is nullable, so code reading this offer must handle it being absent.
 */
internal data class BaggageOfferJson(
    override val description: DescriptionJson,
    override val group: OfferGroup,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    val selected: Boolean?,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token,
) : ProductOfferJson() {

    data class DescriptionJson(
        val baggageParams: BaggageParamsJson,
        val vehicleTypes: List<VehicleTypeJson>?,
    )

    data class BaggageParamsJson(
        val bags: List<BagJson>,
        val kind: String,
    )

    /**
     * Only kind and weight are non-null. A bag may carry per-side dimensions, a total size limit
     * in maxSumSize, both, or neither.
     */
    data class BagJson(
        val kind: String,
        val weight: Int,
        val height: Int?,
        val length: Int?,
        val width: Int?,
        val maxSumSize: Int?,
    )

}
