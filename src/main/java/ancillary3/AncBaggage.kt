/*
 * Bundles a list of bags with one price and an optional product token; two private route codes
 * default to null.
 */
package ancillary3

import ancillary5.Bag
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.ProductToken

data class AncBaggage(
        val bags: List<Bag>,
        val price: Price,
        val productToken: ProductToken?,
        private var departureCode: String? = null,
        private var arrivalCode: String? = null
)
