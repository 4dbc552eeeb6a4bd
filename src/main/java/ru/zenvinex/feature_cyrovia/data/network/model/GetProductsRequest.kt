/*
 * Request model pairing an order token with an optional, possibly null, list of group strings.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

data class GetProductsRequest(
    val orderToken: String,
    val groups: List<String>?,
)
