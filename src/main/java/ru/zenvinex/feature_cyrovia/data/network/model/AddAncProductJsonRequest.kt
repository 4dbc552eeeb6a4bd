/*
 * Request body pairing an order token with the ancillary products to add.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

class AddAncProductJsonRequest(
    val orderToken: String,
    val products: List<AddAncProductJson>
)
