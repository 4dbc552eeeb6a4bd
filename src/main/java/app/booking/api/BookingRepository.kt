/*
 * Declares booking and refund data access through RxJava types: Single for one-shot fetches,
 * Completable for actions that finish without a value, and Observable for a stream of RefundData.
 * A few synchronous members return nullable TicketRecords, RefundData or Profile directly.
 */
package app.booking.api

import app.refund.model.CalculateRefundResult
import app.refund.model.RefundData
import app.refund.model.RefundRequest2
import app.refund.model.RefundResult
import app.refund.model.TicketOperation
import app.refund.model.TicketRecords
import app.refund.model.VoidResult
import app.support.Profile
import util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface BookingRepository {

    val orderCache: Profile?

    fun fetchBooking(bookingToken: String): Single<TicketRecords>

    fun cancelBooking(bookingToken: String): Completable

    fun getSettings(): TicketRecords?

    fun observeChanges(): Observable<RefundData>

    fun fetchPaymentStatus(bookingToken: String): Single<VoidResult>

    fun getFareRules(): RefundData?

    fun checkRefund(token: String, isCompelled: Boolean): Single<CalculateRefundResult>

    fun submitRefund(refund: RefundRequest2, bookingToken: String): Completable

    fun submitExchange(exchange: RefundRequest2, bookingToken: String): Completable

    /**
     * Wrapped in Optional because an RxJava 2 Single cannot emit null, so an absent
     * TicketOperation must arrive as an empty Optional.
     */
    fun fetchPromos(): Single<Optional<TicketOperation>>

    fun fetchBookingStatus(token: String): Single<RefundResult>
}
