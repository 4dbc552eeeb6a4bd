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
import we.b_2
import we.o_2
import we.v_2

interface BookingRepository {

    /**
     * Nullable, like getSettings and getFareRules.
     */
    val orderCache: Profile?

    fun fetchBooking(bookingToken: String): v_2<TicketRecords>

    fun cancelBooking(bookingToken: String): b_2

    fun getSettings(): TicketRecords?

    fun observeChanges(): o_2<RefundData>

    fun fetchPaymentStatus(bookingToken: String): v_2<VoidResult>

    fun getFareRules(): RefundData?

    fun checkRefund(token: String, isCompelled: Boolean): v_2<CalculateRefundResult>

    /**
     * Refund and exchange use the same RefundRequest2 payload, and both take the booking token.
     */
    fun submitRefund(refund: RefundRequest2, bookingToken: String): b_2

    fun submitExchange(exchange: RefundRequest2, bookingToken: String): b_2

    fun fetchPromos(): v_2<Optional<TicketOperation>>

    fun fetchBookingStatus(token: String): v_2<RefundResult>
}
