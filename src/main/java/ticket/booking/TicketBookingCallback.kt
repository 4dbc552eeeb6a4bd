/*
 * Adds a booking outcome to the ticket callback: the token, a success flag and the response, plus
 * payment details and a change set, either of which may be null.
 */
package ticket.booking

import flight.change.ChangeSet
import app.payment6.PaymentDetails
import ru.zenvinex.api.booking.model.BaseTicketResponse

interface TicketBookingCallback : BaseTicketCallback {

    fun onBookingResult(
        bookingToken: String,
        isSuccess: Boolean,
        url: BaseTicketResponse,
        paymentDetails: PaymentDetails?,
        changeSet: ChangeSet?
    )
}
