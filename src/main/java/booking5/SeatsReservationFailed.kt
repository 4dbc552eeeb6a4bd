/*
 * Singleton event for a failed seat reservation, reporting BookingStatus.RESERVING_SEATS_FAULT.
 */
package booking5

import booking5.Booking.BookingStatus
import search.model.BaseSearchModel

data object SeatsReservationFailed : BaseSearchModel(), BookingStatusProvider {
    override val status: BookingStatus = BookingStatus.RESERVING_SEATS_FAULT
}
