/*
 * Contract for one order item: its status, product, token and price, all declared non-null.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import ru.zenvinex.feature_cyrovia.data.network.model.products.AncProductJson

interface IOrderItemJson {
    val orderItemStatus: OrderItemStatusJson
    val product: AncProductJson
    val token: String
    val price: AncillaryPriceJson
}
