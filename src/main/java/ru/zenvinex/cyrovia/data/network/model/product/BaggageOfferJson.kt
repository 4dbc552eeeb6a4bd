/*
 * Holds one baggage offer as a data class that fills the shared ProductOfferJson members. It adds
 * a nullable selected flag and a description that nests baggage parameters, their bags and the
 * vehicle types.
 */
package ru.zenvinex.cyrovia.data.network.model.product

import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ancillary4.ProductType
import ru.zenvinex.core.main.model.Price

public data class BaggageOfferJson(
    override val description: DescriptionJson,
    override val group: ProductType,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    val selected: Boolean?,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token
) : ProductOfferJson() {

    public data class DescriptionJson(
        val baggageParams: BaggageParams,
        val vehicleTypes: List<VehicleTypeJson>
    )

    public data class BaggageParams(
        val bags: List<Bag>,
        val kind: String
    )

    /**
     * Weight is always required, while each size field is nullable, so a bag may give any subset
     * of height, length, width and maxSumSize.
     */
    public data class Bag(
        val kind: String,
        val weight: Int,
        val height: Int?,
        val length: Int?,
        val width: Int?,
        val maxSumSize: Int?
    )
}
