/*
 * Data class request model holding only a booking token, compared by value.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

data class GetOrderListRequest(val bookingToken: String)
