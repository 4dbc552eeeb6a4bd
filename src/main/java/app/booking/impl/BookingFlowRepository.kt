package app.booking.impl

import account.session.AccountView
import app.refund.model.RefundData
import app.refund.model.RefundRequest2
import app.refund.model.TicketRecords
import app.refund.model.VoidResult
import app.support.Profile
import booking.BookingState
import booking.management.BookingActions
import app.booking.api.BookingRepository
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.account.model.booking_get.PassengerBookingGet
import ru.zenvinex.mainflow.data.network.model.getAllPassengers
import uf.a_2
import we.b_2
import we.o_2
import we.v_2

/**
 * [BookingActions] implementation over the booking repositories and the account.
 */
internal class BookingFlowRepository(
    private val repository: BookingRepository,
    private val bookingRepo: BookingState,
    private val account: AccountView
) : BookingActions {

    /**
     * The repository is called only while account.isLoading is true. Otherwise b_2.complete() is returned
     * without contacting it.
     */
    override fun cancelBooking(bookingToken: String) =
        if (account.isLoading) repository.cancelBooking(bookingToken)
        else b_2.complete()

    override fun loadExchangeOptions(bookingToken: String): v_2<TicketRecords> =
        repository.fetchBooking(bookingToken)

    /**
     * The token comes from the current ticket. A missing ticket or token is not thrown; it is
     * handed to b_2.w as a NullPointerException.
     */
    override fun requestExchange(exchange: RefundRequest2): b_2 {
        val token = bookingRepo.getTicket()?.token

        return if (token != null)
            repository.submitExchange(exchange, token)
        else
            b_2.error(NullPointerException("Can't find booking token"))
    }

    override fun observeRefundState(): o_2<RefundData> =
        repository.observeChanges()

    override val bookingNumber: String
        get() = account.accountId.toString()

    override val order
        get() = bookingRepo.getTicket()

    /**
     * This reads the same account.isLoading flag that gates cancelBooking.
     */
    override val isExchangeable: Boolean
        get() = account.isLoading

    /**
     * Two passengers give true, and so does one passenger with two tickets. One passenger with one
     * ticket, or no passengers, gives false. Entries that are not PassengerBookingGet are dropped
     * before counting.
     */
    override val isRefundable: Boolean get() {
        val order = order ?: return false
        if (order !is BookingGetResponse) return false

        val passengers = order.getAllPassengers().filterIsInstance<PassengerBookingGet>()
        // Elvis binds tighter than >, so a missing ticket list counts as 0.
        return passengers.size > 1 || passengers.getOrNull(0)?.tickets?.size ?: 0 > 1
    }

    override val isRoundTrip: Boolean get() = bookingRepo.getTicket()?.isRoundTrip ?: false

    override fun getTracker(): Profile? = repository.orderCache

    override val refundState: RefundData? get() = repository.getFareRules()

    /**
     * This uses the same token rule as requestExchange. N(a_2.c()) wraps only the repository call,
     * not the failure path.
     */
    override fun requestRefundOf(refund: RefundRequest2): b_2 {
        val token = bookingRepo.getTicket()?.token
        val completable = if (token != null) {
            repository.submitRefund(refund, token).subscribeOn(a_2.c())
        } else {
            b_2.error(NullPointerException("Can't find booking token"))
        }
        return completable
    }

    override val exchangeOptions: TicketRecords? get() = repository.getSettings()

    /**
     * A missing token is handed to v_2.q as a NullPointerException rather than thrown.
     */
    override fun loadRefundOptions(): v_2<VoidResult> {
        val token = bookingRepo.getTicket()?.token

        return if (token != null)
            repository.fetchPaymentStatus(token)
        else
            v_2.error(NullPointerException("Can't find booking token"))
    }
}
