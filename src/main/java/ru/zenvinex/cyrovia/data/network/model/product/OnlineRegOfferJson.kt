/*
 * Holds one product offer as a data class extending ProductOfferJson, supplying its seven
 * overridden properties plus a description that pairs a position with vehicle types.
 */
package ru.zenvinex.cyrovia.data.network.model.product

import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ancillary4.ProductType
import ru.zenvinex.core.main.model.Price

/**
 * Being a data class, equals, hashCode and copy cover all seven constructor properties.
 */
public data class OnlineRegOfferJson(
    public override val description: DescriptionJson,
    public override val group: ProductType,
    public override val flowType: String,
    public override val offerPosition: ProductOfferJson.OfferPositionJson,
    public override val price: Price,
    public override val subgroup: ProductSubgroup,
    public override val token: ProductOffer.Token
) : ProductOfferJson() {

    public data class DescriptionJson(
        public val position: Position,
        public val vehicleTypes: List<VehicleTypeJson>
    )

    /**
     * Both values stay raw strings, so nothing here parses or checks them.
     */
    public data class Position(
        public val along: String,
        public val across: String
    )
}
