/*
 * Describes a bedding offer for Gson: the fields required by ProductOfferJson come in through the
 * constructor, and the description is a typed DescriptionJson. That description holds the car
 * number, service class, bedding type and vehicle types, and each enum constant is matched to a
 * lowercase JSON string.
 */
package cyrovia.network.model.product

import com.google.gson.annotations.SerializedName
import product.OfferGroup
import ancillary4.ProductSubgroup
import ancillary4.ProductOffer
import ru.zenvinex.core.main.model.Price

class RzdBeddingOfferJson(
    override val description: DescriptionJson,
    override val group: OfferGroup,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token,
) : ProductOfferJson() {

    data class DescriptionJson(
        val carNumber: String,
        val serviceClass: String,
        val type: RzdBeddingTypeJson,
        val vehicleTypes: List<VehicleTypeJson>,
    )

    enum class RzdBeddingTypeJson {
        /**
         * A JSON string other than these two leaves the field null, because Gson's default enum
         * adapter has no matching constant.
         */
        @SerializedName("by_demand")
        BY_DEMAND,

        @SerializedName("by_passenger")
        BY_PASSENGER
    }
}
