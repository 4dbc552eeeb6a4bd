/*
 * Payment response returning the pay operation with the order's tokens, statuses and items; here
 * the payment and delivery statuses are non-nullable.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import api.response.ApiResponse

class AncillaryPaymentJsonResponse(
    val payment: PayOperationJson,
    val bookingToken: String,
    val orderToken: String,
    val orderStatus: OrderStatusJson,
    val paymentStatus: PaymentStatusJson,
    val deliveryStatus: DeliveryStatusJson,
    val orderItems: List<OrderItemJson>
) : ApiResponse()
