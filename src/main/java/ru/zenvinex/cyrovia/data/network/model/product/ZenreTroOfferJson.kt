/*
 * Holds another offer shape extending ProductOfferJson with the same seven overridden properties;
 * only its nested description type differs.
 */
package ru.zenvinex.cyrovia.data.network.model.product

import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ancillary4.ProductType
import ru.zenvinex.core.main.model.Price

public data class ZenreTroOfferJson(
    public override val description: DescriptionJson,
    public override val group: ProductType,
    public override val flowType: String,
    public override val offerPosition: ProductOfferJson.OfferPositionJson,
    public override val price: Price,
    public override val subgroup: ProductSubgroup,
    public override val token: ProductOffer.Token
) : ProductOfferJson() {

    /**
     * Pairs a title string with the vehicle type list; data class equality compares both, list
     * contents in order.
     */
    public data class DescriptionJson(
        public val title: String,
        public val vehicleTypes: List<VehicleTypeJson>
    )
}
