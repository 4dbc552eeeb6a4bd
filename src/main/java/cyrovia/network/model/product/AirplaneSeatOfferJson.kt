/*
 * Models one seat offer as an immutable data class that overrides ProductOfferJson's members and
 * nests the seat description.
 */
package cyrovia.network.model.product

import product.OfferGroup
import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ru.zenvinex.core.main.model.Price

data class AirplaneSeatOfferJson(
    override val description: DescriptionJson,
    override val group: OfferGroup,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token,
) : ProductOfferJson() {

    /**
     * Pairs the offered seat with a list of vehicle types.
     */
    data class DescriptionJson(
        val seat: SeatJson,
        val vehicleTypes: List<VehicleTypeJson>,
    )

    /**
     * The row is numeric, while type and position are plain strings.
     */
    data class SeatJson(
        val type: String,
        val row: Int,
        val position: String,
    )

}
