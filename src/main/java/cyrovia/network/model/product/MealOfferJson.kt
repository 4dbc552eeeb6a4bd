/*
 * Models a meal product offer: the shared offer fields are overrides of ProductOfferJson, while
 * the nested DescriptionJson carries the meal details through MealParamsJson, then MealJson, then
 * TitleJson, alongside the vehicle types.
 */
package cyrovia.network.model.product

import product.OfferGroup
import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ru.zenvinex.core.main.model.Price

class MealOfferJson(
    override val description: DescriptionJson,
    override val group: OfferGroup,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token,
) : ProductOfferJson() {

    data class DescriptionJson(
        val mealParams: MealParamsJson,
        val vehicleTypes: List<VehicleTypeJson>,
    )

    /**
     * The meals property holds a single MealJson, not a list.
     */
    class MealParamsJson(
        val meals: MealJson,
    )

    class MealJson(
        val kind: String,
        val title: TitleJson,
        val info: String,
        val multiselect: Boolean,
    )

    /**
     * Holds the same title twice, once as Russian and once as English text.
     */
    class TitleJson(
        val ru: String,
        val en: String,
    )
}
