/*
 * Models a seat offer as one kind of ProductOfferJson: it overrides the shared offer fields and
 * adds a description holding the seat and its vehicle types.
 */
package ru.zenvinex.cyrovia.data.network.model.product

import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ancillary4.ProductType
import ru.zenvinex.core.main.model.Price

internal data class AirplaneSeatOfferJson(
    override val description: DescriptionJson,
    override val group: ProductType,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token
) : ProductOfferJson() {
    internal data class DescriptionJson(
        val seat: Seat,
        val vehicleTypes: List<VehicleTypeJson>
    )

    /**
     * Only row is numeric; type and position are free-form strings, so their values are not
     * checked here.
     */
    internal data class Seat(
        val type: String,
        val row: Int,
        val position: String,
    )
}
