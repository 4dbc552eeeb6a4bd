/*
 * Refund offer model that fills in every ProductOfferJson member and narrows description from Any
 * to its own DescriptionJson.
 */
package ru.zenvinex.cyrovia.data.network.model.product

import ru.zenvinex.core.main.model.Price
import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ancillary4.ProductType

data class RefundOfferJson(
    override val description: DescriptionJson,
    override val group: ProductType,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token,
) : ProductOfferJson() {

    /**
     * vehicleTypes has no default, so it must always be given.
     */
    data class DescriptionJson(
        val vehicleTypes: List<VehicleTypeJson>,
    )
}
