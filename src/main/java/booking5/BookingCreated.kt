/*
 * Status object that always reports the CREATED booking status.
 */
package booking5

import search.model.BaseSearchModel

data object BookingCreated : BaseSearchModel(), BookingStatusProvider {

    private val STATUS = Booking.BookingStatus.CREATED

    override val status: Booking.BookingStatus get() = STATUS
}
