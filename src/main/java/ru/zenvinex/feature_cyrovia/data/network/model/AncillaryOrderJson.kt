/*
 * Order snapshot used inside order lists; it implements IAncillaryOrderJson like the single-order
 * response, so both can be handled alike.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

data class AncillaryOrderJson(
    override val bookingToken: String,
    override val deliveryStatus: DeliveryStatusJson?,
    override val orderItems: List<OrderItemJson>,
    override val orderStatus: OrderStatusJson,
    override val orderToken: String,
    override val paymentStatus: PaymentStatusJson?
) : IAncillaryOrderJson
