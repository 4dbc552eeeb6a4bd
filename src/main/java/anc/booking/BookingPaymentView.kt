/*
 * Describes a booking payment view that emits lists of AncEvent and receives the resulting
 * BaseTicketResponse, on top of BookingTokenProvider and Subscriptions.
 */
package anc.booking

import ancillary5.AncEvent
import app.core.Subscriptions
import baggage2.BookingTokenProvider
import ru.zenvinex.api.booking.model.BaseTicketResponse
import io.reactivex.Observable

interface BookingPaymentView: BookingTokenProvider, Subscriptions {
    val events: Observable<List<AncEvent>>
    fun onTicket(ticketResponse: BaseTicketResponse)
}
