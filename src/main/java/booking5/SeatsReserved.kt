/*
 * Singleton event for successfully reserved seats, reporting BookingStatus.SEATS_RESERVED to
 * status readers.
 */
package booking5

import booking5.Booking.BookingStatus
import search.model.BaseSearchModel

data object SeatsReserved : BaseSearchModel(), BookingStatusProvider {
    override val status: BookingStatus = BookingStatus.SEATS_RESERVED
}
