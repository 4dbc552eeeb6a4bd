/*
 * Holds a guarantee product offer as a ProductOfferJson subtype whose description holds only
 * vehicle types.
 */
package cyrovia.network.model.product

import com.google.gson.annotations.SerializedName
import product.OfferGroup
import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ru.zenvinex.core.main.model.Price

/**
 * Gson's SerializedName maps the JSON key selected onto isSelected, which is non-nullable, unlike
 * the baggage offer's flag.
 */
internal data class GuaranteeOfferJson(
    @SerializedName("selected")
    val isSelected: Boolean,
    override val description: DescriptionJson,
    override val group: OfferGroup,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token
) : ProductOfferJson() {

    /**
     * vehicleTypes is non-nullable here, whereas the baggage description allows it to be null.
     */
    data class DescriptionJson(
        val vehicleTypes: List<VehicleTypeJson>
    )
}
