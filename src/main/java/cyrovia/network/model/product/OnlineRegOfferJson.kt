/*
 * Models one product offer whose description gives a position and vehicle types. It joins the
 * ProductOfferJson hierarchy by overriding seven inherited properties with these constructor
 * values.
 */
package cyrovia.network.model.product

import product.OfferGroup
import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ru.zenvinex.core.main.model.Price

data class OnlineRegOfferJson(
    override val description: DescriptionJson,
    override val group: OfferGroup,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token
) : ProductOfferJson() {

    data class DescriptionJson(
        val position: PositionJson,
        val vehicleTypes: List<VehicleTypeJson>
    )

    /**
     * Both values stay as raw strings; nothing here parses or checks them.
     */
    data class PositionJson(val along: String, val across: String)
}
