/*
 * Data class request model holding only an order token, compared by value.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

data class GetOrderRequest(val orderToken: String)
