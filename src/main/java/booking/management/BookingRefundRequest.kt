/*
 * Starts a refund calculation for the current booking by reading its token from the booking state
 * and passing it to the repository.
 */
package booking.management

import app.booking.api.BookingRepository
import app.refund.model.CalculateRefundResult
import booking.BookingState
import io.reactivex.Single

class BookingRefundRequest(private val bookingRepo: BookingState, private val refundRepo: BookingRepository) {

    /**
     * A missing ticket or token becomes a Single error, so the caller receives the failure through
     * the stream rather than as a thrown exception.
     */
    fun requestRefund(isCompelled: Boolean = false): Single<CalculateRefundResult> =
        bookingRepo.getTicket()?.token?.let { token ->
            refundRepo.checkRefund(token, isCompelled)
        } ?: Single.error(NullPointerException("Can't find booking token"))
}
