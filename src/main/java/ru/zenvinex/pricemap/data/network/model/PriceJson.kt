/*
 * JSON model of a price: an integer amount with its currency string.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.Serializable

@Serializable
class PriceJson(
    val amount: Long,
    val currency: String,
)
