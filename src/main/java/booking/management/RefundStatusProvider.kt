/*
 * Gives the refund operation status for the current booking only once its ticket is completed.
 */
package booking.management

import app.booking.api.BookingRepository
import app.refund.model.TicketOperation
import booking.BookingState
import optional.Optional
import io.reactivex.Single

class RefundStatusProvider(private val refundRepo: BookingRepository, private val bookingRepo: BookingState) {

    /**
     * A missing or incomplete ticket gives an empty Optional instead of an error, so the caller
     * always receives a value.
     */
    fun fetchRefundStatus(): Single<Optional<TicketOperation>> = bookingRepo.getTicket()?.takeIf { it.isCompleted }
        ?.let {
            refundRepo.fetchPromos()
        } ?: Single.just(Optional.ofNullable<TicketOperation>(null))
}
