/*
 * Converts one order item JSON into a Booking. The token is wrapped, the single product goes
 * through the offer mapper, price and quantity are copied, and the status string is translated
 * through a fixed table.
 */
package kr.synorio

import app.order.Booking
import cyrovia.products.OfferMapper
import ru.zenvinex.cyrovia.data.network.model.order.OrderJson

/**
 * Преобразователь модели товара в заказе в модель приложения.
 */
class OrderItemMapper(
    private val productsMapper: OfferMapper,
) {
    /**
     * Only exact strings match. Any other value, such as "Added", becomes UnknownProductStatus
     * carrying the raw string instead of throwing.
     */
    private fun mapOrderItemStatus(status: String): Booking.ProductStatus = when (status) {
        "added" -> Booking.ProductStatus.ProductStatusActive
        "delivery_stopped" -> Booking.ProductStatus.ProductStatusPending
        "delivery_failed" -> Booking.ProductStatus.ProductStatusExpired
        "refunding" -> Booking.ProductStatus.ProductStatusOnHold
        "refunded" -> Booking.ProductStatus.ProductStatusFailed
        "refund_failed" -> Booking.ProductStatus.ProductStatusCompleted
        "delivering" -> Booking.ProductStatus.ProductStatusCancelled
        "delivered" -> Booking.ProductStatus.ProductStatusBooked
        else -> Booking.ProductStatus.UnknownProductStatus(status)
    }

    /**
     * Преобразует JSON модель товара в заказе в модель приложения.
     * @param json - JSON модель товара в заказе.
     * @return модель товара в заказе приложения.
     */
    fun mapOrderItem(json: OrderJson.OrderItemJson): Booking {
        val token = Booking.AncOrderProductToken(json.token)
        // mapProducts works on lists, so the product is wrapped in a one-element list and the
        // first result is taken. If that result is empty, first() throws NoSuchElementException.
        val product = productsMapper.mapProducts(listOf(json.product)).first()
        val price = json.price
        val qty = json.qty
        val status = mapOrderItemStatus(json.orderItemStatus)

        return Booking(
            token = token,
            product = product,
            price = price,
            quantity = qty,
            status = status,
        )
    }
}
