/*
 * Singleton event for a failed ticket payment, reporting BookingStatus.PAYMENT_FAULT.
 */
package booking5

import booking5.Booking.BookingStatus
import search.model.BaseSearchModel

data object TicketPaymentFailed : BaseSearchModel(), BookingStatusProvider {
    override val status: BookingStatus = BookingStatus.PAYMENT_FAULT
}
