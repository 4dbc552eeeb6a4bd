/*
 * Models a meal product offer received over the network. MealOfferJson supplies the shared
 * ProductOfferJson fields and adds a meal description. That description nests MealParams, MealJson
 * and TitleJson to hold one meal with Russian and English titles, next to a list of
 * VehicleTypeJson.
 */
package ru.zenvinex.cyrovia.data.network.model.product

import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ancillary4.ProductType
import ru.zenvinex.core.main.model.Price

class MealOfferJson(
    override val description: DescriptionJson,
    override val group: ProductType,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token,
) : ProductOfferJson() {

    /**
     * Unlike the other nested classes, this is a data class, so it gets value-based equals,
     * hashCode and copy.
     */
    data class DescriptionJson(
        val mealParams: MealParams,
        val vehicleTypes: List<VehicleTypeJson>,
    )

    class MealParams(
        val meals: MealJson,
    )

    class MealJson(
        val kind: String,
        val title: TitleJson,
        val info: String,
        val multiselect: Boolean,
    )

    class TitleJson(
        val ru: String,
        val en: String,
    )
}
