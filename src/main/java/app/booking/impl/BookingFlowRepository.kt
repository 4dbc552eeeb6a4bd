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
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * [BookingActions] implementation over the booking repositories and the account.
 */
internal class BookingFlowRepository(
    private val repository: BookingRepository,
    private val bookingRepo: BookingState,
    private val account: AccountView
) : BookingActions {

    /**
     * The repository is called only while account.isLoading is true. Otherwise Completable.complete() is returned
     * without contacting it.
     */
    override fun cancelBooking(bookingToken: String) =
        if (account.isLoading) repository.cancelBooking(bookingToken)
        else Completable.complete()

    override fun loadExchangeOptions(bookingToken: String): Single<TicketRecords> =
        repository.fetchBooking(bookingToken)

    /**
     * The token comes from the current ticket. A missing ticket or token is not thrown; it is
     * handed to Completable.w as a NullPointerException.
     */
    override fun requestExchange(exchange: RefundRequest2): Completable {
        val token = bookingRepo.getTicket()?.token

        return if (token != null)
            repository.submitExchange(exchange, token)
        else
            Completable.error(NullPointerException("Can't find booking token"))
    }

    override fun observeRefundState(): Observable<RefundData> =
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
     * This uses the same token rule as requestExchange. N(Schedulers.io()) wraps only the repository call,
     * not the failure path.
     */
    override fun requestRefundOf(refund: RefundRequest2): Completable {
        val token = bookingRepo.getTicket()?.token
        val completable = if (token != null) {
            repository.submitRefund(refund, token).subscribeOn(Schedulers.io())
        } else {
            Completable.error(NullPointerException("Can't find booking token"))
        }
        return completable
    }

    override val exchangeOptions: TicketRecords? get() = repository.getSettings()

    /**
     * A missing token is handed to Single.q as a NullPointerException rather than thrown.
     */
    override fun loadRefundOptions(): Single<VoidResult> {
        val token = bookingRepo.getTicket()?.token

        return if (token != null)
            repository.fetchPaymentStatus(token)
        else
            Single.error(NullPointerException("Can't find booking token"))
    }
}
