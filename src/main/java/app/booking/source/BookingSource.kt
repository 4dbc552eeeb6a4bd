/*
 * Gives access to the current booking as a single asynchronous result.
 */
package app.booking.source

import app.railway2.BookingData
import io.reactivex.Single

interface BookingSource {
    /**
     * Emits one BookingData value or an error.
     */
    fun getBooking(): Single<BookingData>
}
