/*
 * Keeps the state of one booking session: the order token, the chosen ticket (read directly or
 * observed as a stream) and the payment type stream, plus calls to issue tickets, fetch a booking
 * and cancel.
 */
package booking

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonResponse

interface BookingState {
    val paymentType: Observable<String>

    fun setOrderToken(orderToken: String)
    fun getOrderToken(): String?

    fun setTicket(ticket: ru.zenvinex.api.booking.model.BaseTicketResponse)
    fun getTicket(): ru.zenvinex.api.booking.model.BaseTicketResponse?
    fun getTicketState(): Observable<ru.zenvinex.api.booking.model.BaseTicketResponse>

    fun isPaymentDone(): Boolean

    /**
     * Issuing takes the full book-and-issue request and yields a single response.
     */
    fun issueTickets(request: BookAndIssueJsonRequest): Single<BookAndIssueJsonResponse>
    fun getBookingResponse(orderToken: String): Single<BookingGetResponse>

    fun getCancelResult(): Completable
}
