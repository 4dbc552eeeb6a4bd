/*
 * Singleton event for an issued ticket, reporting BookingStatus.CREATED.
 */
package booking5

import booking5.Booking.BookingStatus
import search.model.BaseSearchModel

data object TicketIssued : BaseSearchModel(), BookingStatusProvider {
    override val status: BookingStatus = BookingStatus.CREATED
}
