/*
 * Pairs one ancillary product with its item status, price and token.
 */
package ancillary5

import ancillary.AncillaryProduct
import ru.zenvinex.core.main.model.Price

data class OrderItem(
    val orderItemStatus: OrderItemStatus,
    val product: AncillaryProduct,
    val price: Price,
    val token: String,
)
