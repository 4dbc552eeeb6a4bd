/*
 * Loads the refund details for the current booking, using the token taken from the booking state.
 */
package booking.management

import app.booking.api.BookingRepository
import app.refund.model.RefundResult
import booking.BookingState
import io.reactivex.Single

class RefundDetailsLoader(private val bookingRepo: BookingState, private val refundRepo: BookingRepository) {

    /**
     * With no ticket or token, the result is an errored Single and no repository call is made.
     */
    fun loadRefund(): Single<RefundResult> = bookingRepo.getTicket()?.token?.let { token ->
        refundRepo.fetchBookingStatus(
            token,
        )
    } ?: Single.error(NullPointerException("Can't find booking token"))
}
