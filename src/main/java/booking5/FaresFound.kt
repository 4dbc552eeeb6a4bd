/*
 * Singleton event for a successful fare search, reporting BookingStatus.FARE_FOUND.
 */
package booking5

import booking5.Booking.BookingStatus
import search.model.BaseSearchModel

data object FaresFound : BaseSearchModel(), BookingStatusProvider {
    override val status: BookingStatus = BookingStatus.FARE_FOUND
}
