/*
 * Bundles a status, price, product and token into one order item, exposing each as an
 * IOrderItemJson override.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import ru.zenvinex.feature_cyrovia.data.network.model.products.AncProductJson

data class OrderItemJson(
    override val orderItemStatus: OrderItemStatusJson,
    override val price: AncillaryPriceJson,
    override val product: AncProductJson,
    override val token: String,
) : IOrderItemJson
