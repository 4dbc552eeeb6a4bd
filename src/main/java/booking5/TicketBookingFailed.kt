/*
 * Singleton event for a failed ticket booking, reporting BookingStatus.BOOKING_FAULT.
 */
package booking5

import booking5.Booking.BookingStatus
import search.model.BaseSearchModel

data object TicketBookingFailed : BaseSearchModel(), BookingStatusProvider {
    override val status: BookingStatus = BookingStatus.BOOKING_FAULT
}
