/*
 * Keeps in-memory booking state and forwards network work to two APIs. The current ticket lives in
 * ticketState and an order-token string lives in paymentType; both are BehaviorSubjects, so
 * subscribers get the latest value at once. Booking lookups go to orderRepo, and booking creation
 * and cancellation go to bookingAndPaymentDataSource. Cancellation uses whatever ticket setTicket
 * stored last, so setTicket must run before getCancelResult for a cancel request to be sent.
 */
package bookingstate

import app.booking.order2.toBookingToken
import app.orders2.OrderApi
import booking.BookingApi
import booking.BookingState
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonResponse
import ru.zenvinex.mainflow.data.network.model.steptwo.CancelReservationRequest
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.Single

class BookingOrderDataSource(
    private val orderRepo: OrderApi,
    private val bookingAndPaymentDataSource: BookingApi,
) : BookingState {

    /**
     * Empty until setTicket runs; each new subscriber to getTicketState first receives the last
     * ticket stored.
     */
    private val ticketState: BehaviorSubject<BaseTicketResponse> = BehaviorSubject.create()
    override fun getTicketState(): Observable<BaseTicketResponse> = ticketState
    /**
     * Created with a default value, so getOrderToken returns that value rather than null before
     * any setOrderToken call.
     */
    override val paymentType: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    override fun getBookingResponse(orderToken: String): Single<BookingGetResponse> {
        return orderRepo.getBooking(orderToken)
    }

    override fun getCancelResult(): Completable {
        // With no ticket stored there is nothing to cancel, so the result completes at once
        // without calling cancelReservation.
        val ticket = ticketState.value ?: return Completable.complete()
        // The reservation token is taken from the stored ticket, and only its value goes into the
        // cancel request.
        val token = ticket.toBookingToken()
        val request = CancelReservationRequest(token.value)

        return bookingAndPaymentDataSource.cancelReservation(request)
    }

    override fun issueTickets(request: BookAndIssueJsonRequest): Single<BookAndIssueJsonResponse> {
        return bookingAndPaymentDataSource.createBooking(request)
    }

    /**
     * Synchronous snapshot of the subject that getTicketState streams; null until setTicket runs.
     */
    override fun getTicket(): BaseTicketResponse? = ticketState.value

    private var paymentDone = false
    override fun isPaymentDone(): Boolean = paymentDone

    /**
     * Reads the subject exposed as paymentType, so setOrderToken writes are also seen by
     * paymentType subscribers.
     */
    override fun getOrderToken(): String? {
        return paymentType.value
    }

    override fun setOrderToken(type: String) {
        paymentType.onNext(type)
    }

    override fun setTicket(order: BaseTicketResponse) {
        ticketState.onNext(order)
    }
}
