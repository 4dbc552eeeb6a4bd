package app.booking.source

import app.railway2.BookingData
import we.v_2

interface BookingSource {
    /**
     * Takes no arguments, so the source itself decides which booking is returned.
     */
    fun getBooking(): v_2<BookingData>
}
