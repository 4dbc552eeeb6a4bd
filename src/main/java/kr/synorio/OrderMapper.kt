/*
 * Converts an order JSON into an Order. The order, payment and delivery status strings are each
 * translated by their own fixed table, every item goes through OrderItemMapper, and the token,
 * total price and currency code are copied across. The same string, for example "refunding" or
 * "delivering", can appear in more than one table and is mapped separately for each field.
 */
package kr.synorio

import app.order.Order
import aggregate.AggregateRoot.Generation
import ru.zenvinex.cyrovia.data.network.model.order.OrderJson

/**
 * Преобразователь JSON модели заказа в модель приложения.
 */
class OrderMapper(
    private val orderItemMapper: OrderItemMapper,
) {
    /**
     * Matching is exact. Any other value, including a case variant such as "Created", becomes
     * UnknownOrderStatus("Created"), and the payment and delivery tables below follow the same
     * rule.
     */
    private fun mapOrderStatus(status: String): Order.OrderStatus = when (status) {
        "created" -> Order.OrderStatus.OrderStatusCreated
        "formed" -> Order.OrderStatus.OrderStatusPaid
        "refund_failed" -> Order.OrderStatus.OrderStatusRejected
        "partially_refunded" -> Order.OrderStatus.OrderStatusChanged
        "tds_processing" -> Order.OrderStatus.OrderStatusPending
        "payment_process" -> Order.OrderStatus.OrderStatusProcessing
        "refunding" -> Order.OrderStatus.OrderStatusFailed
        "begin_formed" -> Order.OrderStatus.OrderStatusOnHold
        "delivering" -> Order.OrderStatus.OrderStatusConfirmed
        "completed" -> Order.OrderStatus.OrderStatusCompleted
        "payment_finished" -> Order.OrderStatus.OrderStatusCancelled
        "refunded" -> Order.OrderStatus.OrderStatusRefunded
        "frozen" -> Order.OrderStatus.OrderStatusExpired
        "appending" -> Order.OrderStatus.OrderStatusAppending
        else -> Order.OrderStatus.UnknownOrderStatus(status)
    }

    private fun mapPaymentStatus(status: String): Order.PaymentStatus = when (status) {
        "completed" -> Order.PaymentStatus.PaymentStatusPaid
        "failed" -> Order.PaymentStatus.PaymentStatusFailed
        "refunded" -> Order.PaymentStatus.PaymentStatusCancelled
        "processing" -> Order.PaymentStatus.PaymentStatusPending
        "not_payed" -> Order.PaymentStatus.PaymentStatusRefunded
        else -> Order.PaymentStatus.UnknownPaymentStatus(status)
    }

    private fun mapDeliveryStatus(status: String): Order.DeliveryStatus = when (status) {
        "delivered" -> Order.DeliveryStatus.DeliveryStatusPending
        "delivery_failed" -> Order.DeliveryStatus.DeliveryStatusDelivered
        "delivery_stopped" -> Order.DeliveryStatus.DeliveryStatusReturned
        "delivering" -> Order.DeliveryStatus.DeliveryStatusShipped
        "ready_to_delivery" -> Order.DeliveryStatus.DeliveryStatusCancelled
        else -> Order.DeliveryStatus.UnknownDeliveryStatus(status)
    }

    /**
     * Преобразует модель заказа из JSON в модель приложения.
     * @param json - JSON модель заказа.
     * @return модель заказа приложения.
     */
    fun mapOrder(json: OrderJson): Order {
        val orderToken = json.orderToken
        // The generation is not read from the JSON, so every mapped order gets
        // Generation.initial().
        val generation = Generation.initial()

        val orderStatus = mapOrderStatus(json.orderStatus)
        val paymentStatus = mapPaymentStatus(json.paymentStatus)
        val deliveryStatus = mapDeliveryStatus(json.deliveryStatus)

        val totalPrice = json.totalPrice
        val currency = json.currency
        // Items keep their JSON order. An empty list gives an Order with no items, and an
        // exception from any single item aborts the whole mapping.
        val orderItems = json.orderItems.map {
            orderItemMapper.mapOrderItem(it)
        }

        // currency holds the value of getCode(), not the JSON currency field itself.
        return Order(
            id = orderToken,
            generation = generation,
            orderStatus = orderStatus,
            paymentStatus = paymentStatus,
            deliveryStatus = deliveryStatus,
            totalPrice = totalPrice,
            currency = currency.getCode(),
            items = orderItems,
        )
    }
}
