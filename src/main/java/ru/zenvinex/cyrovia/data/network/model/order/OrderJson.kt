/*
 * Holds one order as plain data: its tokens, three status strings, a total and its currency, and
 * the items, each pairing a price, quantity and product offer.
 */
package ru.zenvinex.cyrovia.data.network.model.order

import isocodes.CurrencyCode
import ru.zenvinex.cyrovia.data.network.model.product.ProductOfferJson
import ru.zenvinex.core.main.model.AncOrderToken
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Price

data class OrderJson(
    val orderToken: AncOrderToken,
    val bookingToken: BookingToken,
    val orderStatus: String,
    val paymentStatus: String,
    val deliveryStatus: String,
    val totalPrice: Long,
    val currency: CurrencyCode,
    val orderItems: List<OrderItemJson>,
) {
    data class OrderItemJson(
        val token: String,
        val price: Price,
        val orderItemStatus: String,
        val qty: Int,
        val product: ProductOfferJson,
    )
}
