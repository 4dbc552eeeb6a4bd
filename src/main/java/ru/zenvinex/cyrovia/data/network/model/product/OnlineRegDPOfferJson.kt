/*
 * Models an OnlineRegDP offer that carries the shared ProductOfferJson fields and a description
 * made only of a VehicleTypeJson list.
 */
package ru.zenvinex.cyrovia.data.network.model.product

import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ancillary4.ProductType
import ru.zenvinex.core.main.model.Price

/**
 * As a data class, its equals, hashCode and copy cover all seven constructor properties, while
 * MealOfferJson uses plain reference equality.
 */
data class OnlineRegDPOfferJson(
    override val description: DescriptionJson,
    override val group: ProductType,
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
