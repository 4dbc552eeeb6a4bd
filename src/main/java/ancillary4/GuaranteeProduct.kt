package ancillary4

import ru.zenvinex.core.main.model.Price
import value.types.TransportType

/**
 * Guarantee product.
 */
class GuaranteeProduct(token: String, price: Price, subgroup: String, private val vehicleTypes: List<TransportType>) : ProductOffer(of(token), token, price,
    ProductType.GUARANTEE, subgroup)
