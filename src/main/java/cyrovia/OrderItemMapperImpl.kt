/*
 * Maps one order item JSON into an OrderItem. Its status is converted one to one, and its product
 * goes through AncProductMapper with its price replaced by the item's own price. When the product
 * mapper returns null, this mapper also returns null, and AncillaryOrderMapperImpl then leaves the
 * item out.
 */
package cyrovia

import ancillary5.OrderItem
import ancillary5.OrderItemStatus
import ru.zenvinex.feature_cyrovia.data.network.model.IOrderItemJson
import ru.zenvinex.feature_cyrovia.data.network.model.OrderItemStatusJson

internal class OrderItemMapperImpl(
    private val ancProductMapper: AncProductMapper
) : OrderItemMapper {

    private fun mapOrderItemStatus(orderItemStatus: OrderItemStatusJson) = when (orderItemStatus) {
        OrderItemStatusJson.deleted -> OrderItemStatus.DELETED
        OrderItemStatusJson.delivered -> OrderItemStatus.DELIVERED
        OrderItemStatusJson.delivering -> OrderItemStatus.DELIVERING
        OrderItemStatusJson.added -> OrderItemStatus.ADDED
        OrderItemStatusJson.delivery_failed -> OrderItemStatus.DELIVERY_FAILED
        OrderItemStatusJson.delivery_stopped -> OrderItemStatus.DELIVERY_STOPPED
        OrderItemStatusJson.refunding -> OrderItemStatus.REFUNDING
        OrderItemStatusJson.refunded -> OrderItemStatus.REFUNDED
        OrderItemStatusJson.refund_failed -> OrderItemStatus.REFUND_FAILED
    }

    override fun invoke(item: IOrderItemJson): OrderItem? {
        val orderItemStatus = mapOrderItemStatus(item.orderItemStatus)
        // The product is mapped with the order item's own price
        val product = ancProductMapper(item.product.copy(price = item.price)) ?: return null
        // The item's price and its product's price therefore come from the same JSON value.
        val price = PriceMapper.map(item.price)
        // The token is passed through as it is, without being wrapped in a token type.
        val token = item.token

        return OrderItem(
            orderItemStatus = orderItemStatus,
            product = product,
            price = price,
            token = token,
        )
    }
}
