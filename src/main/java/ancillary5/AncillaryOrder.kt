/*
 * Holds an ancillary order's tokens, statuses and items, and sorts its lifecycle stage by status.
 */
package ancillary5

import ancillary5.OrderStatus.*
import ru.zenvinex.core.main.model.AncOrderToken
import ru.zenvinex.core.main.model.BookingToken

data class AncillaryOrder(
    val bookingToken: BookingToken,
    val orderToken: AncOrderToken,
    val orderStatus: OrderStatus,
    val deliveryStatus: DeliveryStatus?,
    val paymentStatus: PaymentStatus?,
    val orderItems: List<OrderItem>,
) {
    /**
     * FORMED counts as finished here and also as new in isNew. PAYMENT_FINISHED counts only when
     * delivery failed or stopped, so with a null delivery status it stays unfinished.
     */
    fun isFinished(): Boolean =
        orderStatus == COMPLETED || orderStatus == FORMED ||
                (orderStatus == PAYMENT_FINISHED && (deliveryStatus == DeliveryStatus.DELIVERY_FAILED || deliveryStatus == DeliveryStatus.DELIVERY_STOPPED))

    fun isInProgress(): Boolean =
        orderStatus == BEGIN_FORMED || orderStatus == APPENDING || orderStatus == PAYMENT_PROCESS || orderStatus == DELIVERING

    fun isNew(): Boolean = orderStatus == FORMED || orderStatus == CREATED
}
