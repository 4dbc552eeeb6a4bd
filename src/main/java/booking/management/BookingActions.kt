/*
 * Declares what a booking-management screen can read about one booking and what it can do with it.
 * Refund and exchange work through paired members: a nullable property holds the current data, and
 * Rx operations load options or submit requests. Cancellation needs a booking token. The tracker
 * accessor may return null.
 */
package booking.management

import app.refund.model.RefundData
import app.refund.model.RefundRequest2
import app.refund.model.TicketRecords
import app.refund.model.VoidResult
import app.support.Profile
import ru.zenvinex.api.booking.model.BaseTicketResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface BookingActions {

    val order: BaseTicketResponse?
    val bookingNumber: String
    val isRefundable: Boolean
    val isRoundTrip: Boolean
    val isExchangeable: Boolean

    val refundState: RefundData?
    fun observeRefundState(): Observable<RefundData>
    fun loadRefundOptions(): Single<VoidResult>
    fun requestRefundOf(refund: RefundRequest2): Completable

    val exchangeOptions: TicketRecords?
    fun loadExchangeOptions(bookingToken: String): Single<TicketRecords>
    fun requestExchange(exchange: RefundRequest2): Completable

    fun cancelBooking(bookingToken: String): Completable

    fun getTracker(): Profile?
}
