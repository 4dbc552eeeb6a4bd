/*
 * Converts an ancillary order JSON into an AncillaryOrder. It wraps the booking and order tokens,
 * maps the order, delivery and payment statuses one to one, and maps each order item through the
 * injected OrderItemMapper. Delivery and payment status may be absent and then stay null, while
 * order status is mapped from a non-null value. Items whose mapping yields null are left out of
 * the result.
 */
package cyrovia

import ancillary5.AncillaryOrder
import ancillary5.DeliveryStatus
import ancillary5.OrderStatus
import ancillary5.PaymentStatus
import ru.zenvinex.core.main.model.AncOrderToken
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.feature_cyrovia.data.network.model.DeliveryStatusJson
import ru.zenvinex.feature_cyrovia.data.network.model.IAncillaryOrderJson
import ru.zenvinex.feature_cyrovia.data.network.model.OrderStatusJson
import ru.zenvinex.feature_cyrovia.data.network.model.PaymentStatusJson

internal class AncillaryOrderMapperImpl(
    private val orderItemMapper: OrderItemMapper
) : AncillaryOrderMapper {

    /**
     * A missing delivery status stays null and gets no default. Each JSON value maps to the domain
     * value of the same name.
     */
    private fun mapDeliveryStatus(deliveryStatus: DeliveryStatusJson?) = when (deliveryStatus) {
        null -> null
        DeliveryStatusJson.delivery_failed -> DeliveryStatus.DELIVERY_FAILED
        DeliveryStatusJson.delivery_stopped -> DeliveryStatus.DELIVERY_STOPPED
        DeliveryStatusJson.ready_to_delivery -> DeliveryStatus.READY_TO_DELIVERY
    }

    /**
     * The parameter is non-null, so every order gets one of these twelve states. A new JSON value
     * will not compile until it is added here.
     */
    private fun mapOrderStatus(orderStatus: OrderStatusJson) = when (orderStatus) {
        OrderStatusJson.delivering -> OrderStatus.DELIVERING
        OrderStatusJson.completed -> OrderStatus.COMPLETED
        OrderStatusJson.payment_finished -> OrderStatus.PAYMENT_FINISHED
        OrderStatusJson.payment_process -> OrderStatus.PAYMENT_PROCESS
        OrderStatusJson.appending -> OrderStatus.APPENDING
        OrderStatusJson.begin_formed -> OrderStatus.BEGIN_FORMED
        OrderStatusJson.created -> OrderStatus.CREATED
        OrderStatusJson.formed -> OrderStatus.FORMED
        OrderStatusJson.refunding -> OrderStatus.REFUNDING
        OrderStatusJson.refunded -> OrderStatus.REFUNDED
        OrderStatusJson.refund_failed -> OrderStatus.REFUND_FAILED
        OrderStatusJson.partially_refunded -> OrderStatus.PARTIALLY_REFUNDED
    }

    /**
     * As with delivery status, null passes through unchanged.
     */
    private fun mapPaymentStatus(paymentStatus: PaymentStatusJson?) = when (paymentStatus) {
        null -> null
        PaymentStatusJson.payment_created -> PaymentStatus.PAYMENT_CREATED
        PaymentStatusJson.payment_failed -> PaymentStatus.PAYMENT_FAILED
        PaymentStatusJson.completed -> PaymentStatus.COMPLETED
    }

    override fun invoke(order: IAncillaryOrderJson): AncillaryOrder {
        val bookingToken = BookingToken(order.bookingToken)
        val deliveryStatus = mapDeliveryStatus(order.deliveryStatus)
        // mapNotNull drops items the item mapper rejects, such as one whose product is
        // unavailable. For example, three JSON items with one such item give two order items, and
        // the remaining items keep their order.
        val orderItems = order.orderItems.mapNotNull(orderItemMapper)
        val orderStatus = mapOrderStatus(order.orderStatus)
        val orderToken = AncOrderToken(order.orderToken)
        val paymentStatus = mapPaymentStatus(order.paymentStatus)
        return AncillaryOrder(
            bookingToken = bookingToken,
            orderToken = orderToken,
            orderStatus = orderStatus,
            deliveryStatus = deliveryStatus,
            paymentStatus = paymentStatus,
            orderItems = orderItems
        )
    }
}
