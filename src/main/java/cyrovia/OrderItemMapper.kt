/*
 * Contract for turning one order item JSON into an OrderItem, or null.
 */
package cyrovia

import ancillary5.OrderItem
import ru.zenvinex.feature_cyrovia.data.network.model.IOrderItemJson

internal interface OrderItemMapper : (IOrderItemJson) -> OrderItem?
