package app.refund3

import analytics.BaseAnalyticsTracker
import analytics4.BaseTicketIxreNo
import app.analytics.refund.ExchangeOrRefundClickEvent
import app.analytics.refund.ExchangeShowEvent
import app.analytics.refund.ExchangeSubmitEvent
import app.analytics.refund.PartialExchangeSelectEvent
import app.analytics.refund.RefundCloseEvent
import app.analytics.refund.RefundConfirmationEvent
import app.analytics.refund.RefundErrorEvent
import app.analytics.refund.RefundShowEvent
import app.analytics.refund.RefundSubmitEvent
import app.analytics.refund.RefundSuccessEvent
import app.analytics8.AnalyticsEventLogger
import app.booking.analytics3.fromTicketResponse
import app.refund.analytics2.AutoRefundEvents
import app.refund.analytics2.RefundAnalyticsUserParams
import app.refund.analytics2.RefundEvents
import app.refund.model.RefundScope
import booking.AdditionalServicesState
import booking.BookingState
import java.util.Date

/**
 * Logs refund and exchange analytics. The three auto-refund methods are forwarded to
 * orderRefundController instead of being built here, so there is a single place that defines those
 * events.
 */
internal class TicketRefundController(
    private val bookingRepo: BookingState,
    private val orderPaymentDetailsStore: AdditionalServicesState,
    analyticsEventLogger: AnalyticsEventLogger,
) : BaseAnalyticsTracker(analyticsEventLogger),
    RefundEvents,
    AutoRefundEvents {

    /**
     * Built from the same state holders and logger, so forwarded events read the same booking and
     * go through the same logger.
     */
    private val orderRefundController = OrderRefundController(
        bookingRepo = bookingRepo,
        orderPaymentDetailsStore = orderPaymentDetailsStore,
        analyticsEventLogger = analyticsEventLogger,
    )

    /**
     * Rebuilt for every event so it follows the current ticket and additional services. When no
     * ticket is loaded it falls back to default BaseTicketIxreNo, so the event is still
     * logged instead of being dropped.
     */
    private fun buildRefundSummary(): BaseTicketIxreNo =
        bookingRepo.getTicket()?.fromTicketResponse(orderPaymentDetailsStore.additionalServices)
            ?: BaseTicketIxreNo()

    override fun sendOrderRefundResultEvent(
        userParams: RefundAnalyticsUserParams,
        isAutoRefund: Boolean,
        refundedTotalAmount: Long?,
        ticketsCount: RefundScope,
    ) {
        logTimedEvent(
            RefundSuccessEvent(
                isAutoRefund = isAutoRefund,
                refundedTotalAmount = refundedTotalAmount,
                ticketsCount = ticketsCount,
                user = userParams,
                refund = buildRefundSummary(),
            ),
        )
    }

    /**
     * The select action is logged as RefundCloseEvent. A handler that listens for select must
     * match on that event type.
     */
    override fun sendOrderRefundSelectEvent(
        userParams: RefundAnalyticsUserParams,
        refundTicketName: String?,
        refundType: String?,
        refundState: String?,
        isExchange: Boolean,
        isVoid: Boolean,
    ) {
        logTimedEvent(
            RefundCloseEvent(
                user = userParams,
                refund = buildRefundSummary(),
                refundTicketName = refundTicketName,
                refundType = refundType,
                refundState = refundState,
                isExchange = isExchange,
                isVoid = isVoid,
            ),
        )
    }

    override fun sendOrderAutoRefundShowEvent(
        userParams: RefundAnalyticsUserParams,
        refundTotalAmount: Long?,
        screen: String?,
        reason: String?,
        category: String?,
    ) {
        orderRefundController.sendOrderAutoRefundShowEvent(
            userParams = userParams,
            refundTotalAmount = refundTotalAmount,
            screen = screen,
            reason = reason,
            category = category,
        )
    }

    /**
     * The free-form value becomes the event's name, and the scope is sent as ticketsCount.
     */
    override fun sendOrderRefundTicketsEvent(
        value: String?,
        ticketsCount: RefundScope,
        userParams: RefundAnalyticsUserParams,
    ) {
        logTimedEvent(
            PartialExchangeSelectEvent(
                name = value,
                ticketsCount = ticketsCount,
                user = userParams,
                refund = buildRefundSummary(),
            ),
        )
    }

    /**
     * Exchange and refund conditions share ExchangeShowEvent. Only isExchange tells them apart.
     */
    override fun sendOrderRefundConditionsEvent(
        isExchange: Boolean,
        userParams: RefundAnalyticsUserParams,
    ) {
        logTimedEvent(
            ExchangeShowEvent(
                isExchange = isExchange,
                user = userParams,
                refund = buildRefundSummary(),
            ),
        )
    }

    override fun sendAutoRefundUserEvent(userParams: RefundAnalyticsUserParams) {
        orderRefundController.sendAutoRefundUserEvent(userParams)
    }

    /**
     * Starting either a refund or an exchange logs the same ExchangeOrRefundClickEvent.
     */
    override fun sendOrderRefundStartEvent(userParams: RefundAnalyticsUserParams) {
        logTimedEvent(
            ExchangeOrRefundClickEvent(
                user = userParams,
                refund = buildRefundSummary(),
            ),
        )
    }

    /**
     * The pair is read positionally: first is the start date and second is the end date. Callers
     * must build it in that order.
     */
    override fun sendOrderRefundDatesEvent(
        userParams: RefundAnalyticsUserParams,
        refundCategory: String,
        isExchange: Boolean,
        startToEndDates: Pair<Date?, Date?>,
    ) {
        logTimedEvent(
            ExchangeSubmitEvent(
                refund = buildRefundSummary(),
                user = userParams,
                returnFeeCategory = refundCategory,
                isExchange = isExchange,
                startDate = startToEndDates.first,
                endDate = startToEndDates.second,
            ),
        )
    }

    override fun sendOrderRefundErrorEvent(
        userParams: RefundAnalyticsUserParams,
        errorMessage: String?,
        isAutoRefund: Boolean,
        refundedTotalAmount: Long?,
        ticketsCount: RefundScope,
    ) {
        logTimedEvent(
            RefundErrorEvent(
                errorMessage = errorMessage,
                isAutoRefund = isAutoRefund,
                refundedTotalAmount = refundedTotalAmount,
                ticketsCount = ticketsCount,
                user = userParams,
                refund = buildRefundSummary(),
            ),
        )
    }

    /**
     * Here ticketsCount is the caller's string. The other events take a RefundScope instead.
     */
    override fun sendOrderRefundShowEvent(
        userParams: RefundAnalyticsUserParams,
        value: String?,
    ) {
        logTimedEvent(
            RefundShowEvent(
                user = userParams,
                refund = buildRefundSummary(),
                ticketsCount = value,
            ),
        )
    }

    override fun sendOrderRefundSubmitEvent(
        userParams: RefundAnalyticsUserParams,
        refundCategory: String,
        refundMethod: String?,
        destination: String?,
        isExchange: Boolean,
        isVoid: Boolean,
    ) {
        logTimedEvent(
            RefundSubmitEvent(
                refund = buildRefundSummary(),
                user = userParams,
                returnFeeCategory = refundCategory,
                refundMethod = refundMethod,
                destination = destination,
                isExchange = isExchange,
                isVoid = isVoid,
            ),
        )
    }

    /**
     * The state step is logged as RefundConfirmationEvent.
     */
    override fun sendOrderRefundStateEvent(
        userParams: RefundAnalyticsUserParams,
        isExchange: Boolean,
    ) {
        logTimedEvent(
            RefundConfirmationEvent(
                isExchange = isExchange,
                user = userParams,
                refund = buildRefundSummary(),
            ),
        )
    }

    override fun sendOrderAutoRefundSubmitEvent(
        userParams: RefundAnalyticsUserParams,
        refundTotalAmount: Long?,
        screen: String?,
        reason: String?,
        category: String?,
    ) {
        orderRefundController.sendOrderAutoRefundSubmitEvent(
            userParams = userParams,
            refundTotalAmount = refundTotalAmount,
            screen = screen,
            reason = reason,
            category = category,
        )
    }
}
