/*
 * Holds one guarantee offer as a data class filling the same ProductOfferJson members as the
 * baggage offer, but with no selected flag.
 */
package ru.zenvinex.cyrovia.data.network.model.product

import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ancillary4.ProductType
import ru.zenvinex.core.main.model.Price

public data class GuaranteeOfferJson(
    override val description: DescriptionJson,
    override val group: ProductType,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token
) : ProductOfferJson() {

    /**
     * Carries only the vehicle types, with no baggage-style parameters.
     */
    public data class DescriptionJson(
        val vehicleTypes: List<VehicleTypeJson>
    )
}
