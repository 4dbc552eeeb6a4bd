/*
 * Request body that creates an order from a booking token.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

data class CreateOrderRequest(
    val bookingToken: String
)
