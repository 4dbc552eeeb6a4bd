/*
 * Starts either the booking-creation or the booking-loading flow, chosen by the kind of search
 * parameters given at construction.
 */
package app.booking6

import booking.flow.BookingCreate
import booking.flow.BookingLoad
import search.model.SearchVariant
import search.model.SearchVariantRequest
import search.model.TokenVariant

class BookingStarter(
    private val loadBooking: BookingLoad,
    private val createBooking: BookingCreate,
    private val initParams: SearchVariant
) {
    fun route() {
        // Request variants create a booking and token variants load one; other variants start
        // nothing.
        when (initParams) {
            is SearchVariantRequest -> createBooking()
            is TokenVariant -> loadBooking()
        }
    }

    fun loadBooking() {
        loadBooking.start()
    }

    private fun createBooking() {
        createBooking.start()
    }
}
