/*
 * Models a product offer described by a title and vehicle types, with the same ProductOfferJson
 * base and constructor shape as OnlineRegOfferJson.
 */
package cyrovia.network.model.product

import product.OfferGroup
import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ru.zenvinex.core.main.model.Price

data class ZenreTroOfferJson(
    override val description: DescriptionJson,
    override val group: OfferGroup,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token
) : ProductOfferJson() {

    /**
     * The name matches OnlineRegOfferJson's nested type, but each offer's description resolves to
     * its own shape.
     */
    data class DescriptionJson(
        val title: String,
        val vehicleTypes: List<VehicleTypeJson>
    )
}
