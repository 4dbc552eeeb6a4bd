/*
 * Turns each ticket-state emission into a flag saying whether seats can still be cancelled. Only
 * account booking responses qualify.
 */
package booking.management

import app.core.DateUtils
import booking.BookingState
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.BookingSegmentJson
import io.reactivex.Observable

class CancelSeatsAvailabilityImpl(private val bookingRepo: BookingState) : CancelSeatsAvailability {

    private fun allDeparturesInFuture(bookings: List<BookingSegmentJson>): Boolean {
        val now = DateUtils.now()
        // A segment with a null departure time fails the check. An empty segment list passes,
        // because all() is true on empty input.
        return bookings.all { it.departureDateTime?.after(now) == true }
    }

    /**
     * Any other ticket type, or a null isTicketsChanged, yields false.
     */
    private fun isCancelSeatsAvailable(ticket: BaseTicketResponse) = (ticket as? BookingGetResponse)
        ?.let { resp -> allDeparturesInFuture(resp.bookingSegmentList) && resp.isTicketsChanged == false } ?: false

    /**
     * The rule is re-evaluated every time the booking state emits a new ticket.
     */
    override fun invoke(): Observable<Boolean> = bookingRepo.getTicketState().map(::isCancelSeatsAvailable)
}
