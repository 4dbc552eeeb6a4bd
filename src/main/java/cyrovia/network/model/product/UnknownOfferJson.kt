/*
 * Offer model that keeps its description as a raw Gson JsonObject, so any keys stay readable
 * without a typed class, and takes its other fields from ProductOfferJson.
 */
package cyrovia.network.model.product

import com.google.gson.JsonObject
import product.OfferGroup
import ancillary4.ProductSubgroup
import ancillary4.ProductOffer
import ru.zenvinex.core.main.model.Price

class UnknownOfferJson(
    override val description: JsonObject,
    override val group: OfferGroup,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token,
) : ProductOfferJson()
