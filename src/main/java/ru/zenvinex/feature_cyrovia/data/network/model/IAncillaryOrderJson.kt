/*
 * Contract for order models: booking and order tokens, statuses (delivery and payment nullable)
 * and the item list.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

interface IAncillaryOrderJson {
    val deliveryStatus: DeliveryStatusJson?
    val orderStatus: OrderStatusJson
    val paymentStatus: PaymentStatusJson?
    val bookingToken: String
    val orderToken: String
    val orderItems: List<OrderItemJson>
}
