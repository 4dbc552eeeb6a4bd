/*
 * Reduces the many booking actions to a few order status strings. toSimpleOrderStatus works from
 * the effective action, so a canceled account overrides reservation actions. It groups payment and
 * issuing actions under "issuing", and for booked but unpaid orders it checks the expiry time to
 * choose between payment error and cancellation. isPaymentFailed and isActionFault are separate
 * checks that do not use that mapping.
 */
package app.booking11

import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.BookingAction

/**
 * Маппер для получения статуса заказа в моделько
 */
object BookingStatusMapper {

    const val ORDER_STATUS_GDS_PAYMENT_ERROR = "gds_payment_error"
    const val ORDER_STATUS_PAYMENT_ERROR = "payment_error"
    const val ORDER_STATUS_INTERNAL_ERROR = "issuing_error"
    const val ORDER_STATUS_COMMON_ERROR = "common_error"
    const val ORDER_STATUS_CANCELLED = "canceled"
    const val ORDER_STATUS_COMPLETED = "completed"
    const val ORDER_STATUS_ISSUING = "issuing"

    /**
     * Every in-progress payment, 3DS or verification action listed here maps to the issuing
     * status.
     */
    private fun isOrderBeingPaid(action: String?) = action == BookingAction.PAYMENT_ACCEPTING.key
            || action == BookingAction.PAYMENT_ACCEPTED.key
            || action == BookingAction.GDS_PAYMENT_ACCEPTED.key
            || action == BookingAction.PAYMENT_AUTHORIZATION.key
            || action == BookingAction.PAYMENT_CODE_CONFIRMED.key
            || action == BookingAction.PAYMENT_PROCESSING_3DS.key
            || action == BookingAction.PAYMENT_PROCESSED_3DS.key
            || action == BookingAction.PAYMENT_AUTHORIZED.key
            || action == BookingAction.GDS_VERIFICATION.key
            || action == BookingAction.GDS_AUTHORIZED.key

    /**
     * SEATS_RESERVED is included, so a reservation that was not overridden to "canceled" is
     * reported as issuing.
     */
    private fun isOrderIssuing(action: String?) = action == BookingAction.ISSUING_TICKET.key
            || action == BookingAction.TICKET_ISSUED.key
            || action == BookingAction.TICKET_POSTPONED.key
            || action == BookingAction.SEATS_RESERVED.key

    fun BaseTicketResponse.toSimpleOrderStatus(): String {
        val action = getEffectiveAction()
        // Order of the branches matters. Issuing and paying actions are tested first, so an action
        // in those sets never reaches the completed, canceled or error branches.
        return when {
            isOrderIssuing(action) || isOrderBeingPaid(action) -> {
                ORDER_STATUS_ISSUING
            }
            action == BookingAction.COMPLETED.key ||
                action == BookingAction.TICKET_CERTIFIED.key -> {
                ORDER_STATUS_COMPLETED
            }
            action == "canceled" -> {
                ORDER_STATUS_CANCELLED
            }
            // Example: TICKET_BOOKED with an expire time still in the future gives payment_error,
            // and once that time has passed it gives canceled. A BookingGetResponse with
            // accountStatus "canceled" was already turned into "canceled" by getEffectiveAction
            // and is caught by the branch above.
            action == "not_paid" ||
                action == BookingAction.TICKET_BOOKED.key -> {
                // просроченное бронирование считается отменённым
                if (!isBookingExpired()) {
                    ORDER_STATUS_PAYMENT_ERROR
                } else {
                    ORDER_STATUS_CANCELLED
                }
            }
            action == BookingAction.ISSUING_TICKET_FAULT.key -> {
                ORDER_STATUS_INTERNAL_ERROR
            }
            action == BookingAction.GDS_PAYMENT_FAULT.key -> ORDER_STATUS_GDS_PAYMENT_ERROR

            else -> {
                // Any unrecognized action, including null, becomes common_error.
                ORDER_STATUS_COMMON_ERROR
            }
        }
    }

    fun isPaymentFailed(response: BaseTicketResponse): Boolean {
        // If the payment or its status is missing, the result is false.
        val status = response.payment?.status ?: return false
        // && binds tighter than ||. The result is therefore true for any listed error status, or
        // for "success" together with the raw action (not the effective one) TICKET_BOOKED.
        return status in listOf(
            "invalid_request",
            "card_expired_error",
            "insufficient_funds_error",
            "no_money",
            "issuer_error",
            "cvv_error",
            "payment_error"
        ) || status == "success" &&
            response.action == BookingAction.TICKET_BOOKED.key
    }

    fun isActionFault(action: String?): Boolean {
        return when (action) {
            // not_paid counts as a fault here for any expiry time, while toSimpleOrderStatus maps
            // it to canceled once the booking has expired.
            BookingAction.BOOKING_TICKET_FAULT.key, BookingAction.ISSUING_TICKET_FAULT.key,
            BookingAction.GDS_PAYMENT_FAULT.key, "not_paid" -> true
            else -> false
        }
    }
}
