/*
 * Singleton event for a failed fare search, reporting BookingStatus.SEARCHING_FARE_FAULT.
 */
package booking5

import booking5.Booking.BookingStatus
import search.model.BaseSearchModel

data object FaresSearchFailed : BaseSearchModel(), BookingStatusProvider {
    override val status: BookingStatus = BookingStatus.SEARCHING_FARE_FAULT
}
