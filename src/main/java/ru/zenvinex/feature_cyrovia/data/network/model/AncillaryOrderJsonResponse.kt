/*
 * Single-order server response carrying the same order fields as AncillaryOrderJson through
 * IAncillaryOrderJson, on top of ApiResponse.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import api.response.ApiResponse

class AncillaryOrderJsonResponse(
    override val bookingToken: String,
    override val deliveryStatus: DeliveryStatusJson?,
    override val orderItems: List<OrderItemJson>,
    override val orderStatus: OrderStatusJson,
    override val orderToken: String,
    override val paymentStatus: PaymentStatusJson?
) : ApiResponse(), IAncillaryOrderJson
