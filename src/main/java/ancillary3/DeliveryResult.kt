/*
 * Reports the delivery state of an order item as delivered, in progress or failed; only Delivered
 * carries an optional PDF file.
 */
package ancillary3

import ancillary5.OrderItem

sealed class DeliveryResult(private val item: OrderItem) {

    abstract val orderItem: OrderItem

    data class Delivered(
            override val orderItem: OrderItem,
            val pdfFile: AncillaryPdfFile?
    ) : DeliveryResult(orderItem)

    data class Progress(
            override val orderItem: OrderItem
    ) : DeliveryResult(orderItem)

    data class Error(
            override val orderItem: OrderItem
    ) : DeliveryResult(orderItem)
}
