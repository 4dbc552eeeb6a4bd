/*
 * Offers a PRIORITY_SUPPORT product at a tariff. Tariffs can only be created through normalize,
 * which wraps the description string as is.
 */
package ancillary4

import ru.zenvinex.core.main.model.Price
import value.types.TransportType

class ZenreTroProduct(
    token: String, price: Price, val tariff: TariffType,
    subgroup: String, private val vehicleTypes: List<TransportType>
) : ProductOffer(of(token), token, price, ProductType.PRIORITY_SUPPORT, subgroup) {


    @JvmInline
    value class TariffType private constructor(val name:String) {
        companion object {
            fun normalize(description: String) = TariffType(description)
        }
    }
}
