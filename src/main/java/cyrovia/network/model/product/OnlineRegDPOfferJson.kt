/*
 * Models a product offer whose description holds only a list of vehicle types, with the other
 * offer fields overriding ProductOfferJson; as a data class it compares by its constructor values.
 */
package cyrovia.network.model.product

import product.OfferGroup
import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ru.zenvinex.core.main.model.Price

data class OnlineRegDPOfferJson(
    override val description: DescriptionJson,
    override val group: OfferGroup,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token,
) : ProductOfferJson() {

    data class DescriptionJson(
        val vehicleTypes: List<VehicleTypeJson>,
    )
}
