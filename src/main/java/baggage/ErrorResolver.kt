/*
 * Maps a list of ancillary items to a single booking error. Delivery failures are checked across
 * the whole list before payment failures, and null is returned when neither is found.
 */
package baggage

import ancillary5.AncillaryItem
import ancillary5.BookingErrorType
import ancillary5.DeliveryStatus
import ancillary5.OrderItemStatus
import ancillary5.PaymentStatus

fun findErrorStatus(cyrovia: List<AncillaryItem>): BookingErrorType? {
    for (ancillary in cyrovia) {
        val orderItem = ancillary.specifiedItem?.orderItem
        if (ancillary.deliveryStatus == DeliveryStatus.DELIVERY_FAILED ||
            ancillary.deliveryStatus == DeliveryStatus.DELIVERY_STOPPED ||
            orderItem?.orderItemStatus == OrderItemStatus.DELIVERY_FAILED ||
            orderItem?.orderItemStatus == OrderItemStatus.DELIVERY_STOPPED
        ) return BookingErrorType.BOOKING_ERROR
    }
    // This second pass runs only if no item failed delivery, so BOOKING_ERROR wins even when a
    // payment failure comes earlier in the list.
    for (ancillary in cyrovia) {
        if (ancillary.paymentStatus == PaymentStatus.PAYMENT_FAILED) {
            return BookingErrorType.PAYMENT_ERROR
        }
    }
    return null
}
