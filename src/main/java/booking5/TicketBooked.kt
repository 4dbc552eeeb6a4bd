/*
 * Singleton event for a booked ticket, reporting BookingStatus.BOOKED.
 */
package booking5

import booking5.Booking.BookingStatus
import search.model.BaseSearchModel

data object TicketBooked : BaseSearchModel(), BookingStatusProvider {
    override val status: BookingStatus = BookingStatus.BOOKED
}
