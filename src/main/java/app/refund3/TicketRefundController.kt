/*
 * Turns each step of the ticket refund and exchange flow into an analytics event and logs it
 * through the inherited logTimedEvent. Each event built here gets a fresh summary from
 * buildRefundSummary, together with the caller's userParams and the values for that step. The
 * three auto-refund methods build nothing here. They forward to a private OrderRefundController
 * made from the same stores and logger, so those events carry the raw ticket and services instead
 * of the summary. The class keeps no state between calls, so the methods can fire in any order.
 */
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
 * The logger is a plain constructor parameter that goes both to the base tracker and to the nested
 * controller, so both log through the same logger.
 */
internal class TicketRefundController(
    private val bookingRepo: BookingState,
    private val orderPaymentDetailsStore: AdditionalServicesState,
    analyticsEventLogger: AnalyticsEventLogger,
) : BaseAnalyticsTracker(analyticsEventLogger),
    RefundEvents,
    AutoRefundEvents {

    /**
     * Created once at construction from the same stores, so the forwarded auto-refund events read
     * the same booking state as the events built here.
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
        bookingRepo.getTicket()?.fromTicketResponse(orderPaymentDetailsStore.getAdditionalServices())
            ?: BaseTicketIxreNo()

    /**
     * ticketsCount is a RefundScope, not a number, so the success event records whether all
     * tickets or only some were refunded.
     */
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
                userParams = userParams,
                properties = buildRefundSummary(),
            ),
        )
    }

    /**
     * Logs a RefundCloseEvent and passes screen, reason, category and both flags through
     * unchanged, nulls included.
     */
    override fun sendOrderRefundSelectEvent(
        userParams: RefundAnalyticsUserParams,
        screen: String?,
        reason: String?,
        category: String?,
        isFullRefund: Boolean,
        isFileAttached: Boolean,
    ) {
        logTimedEvent(
            RefundCloseEvent(
                userParams = userParams,
                properties = buildRefundSummary(),
                screen = screen,
                reason = reason,
                category = category,
                isFullRefund = isFullRefund,
                isFileAttached = isFileAttached,
            ),
        )
    }

    /**
     * Forwarded unchanged to the order controller, so this event is built from the raw ticket and
     * additional services rather than from buildRefundSummary.
     */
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
     * The screen becomes the event's description, and the scope is sent as ticketsCount.
     */
    override fun sendOrderRefundTicketsEvent(
        screen: String?,
        ticketsCount: RefundScope,
        userParams: RefundAnalyticsUserParams,
    ) {
        logTimedEvent(
            PartialExchangeSelectEvent(
                description = screen,
                ticketsCount = ticketsCount,
                userParams = userParams,
                properties = buildRefundSummary(),
            ),
        )
    }

    /**
     * Exchange and refund conditions share ExchangeShowEvent; isAutoRefund is sent as whether
     * the voluntary operation is available.
     */
    override fun sendOrderRefundConditionsEvent(
        isAutoRefund: Boolean,
        userParams: RefundAnalyticsUserParams,
    ) {
        logTimedEvent(
            ExchangeShowEvent(
                voluntaryAvailable = isAutoRefund,
                userParams = userParams,
                properties = buildRefundSummary(),
            ),
        )
    }

    /**
     * The order controller logs a ClickOrderAction with only the user parameters, the ticket and
     * the services.
     */
    override fun sendAutoRefundUserEvent(userParams: RefundAnalyticsUserParams) {
        orderRefundController.sendAutoRefundUserEvent(userParams)
    }

    /**
     * Logs an ExchangeOrRefundClickEvent that carries nothing beyond the user parameters and the
     * summary.
     */
    override fun sendOrderRefundStartEvent(userParams: RefundAnalyticsUserParams) {
        logTimedEvent(
            ExchangeOrRefundClickEvent(
                userParams = userParams,
                properties = buildRefundSummary(),
            ),
        )
    }

    /**
     * The non-null screen is sent as refundCategory. The pair is split into startDate and endDate,
     * and either side can be null on its own: Pair(date, null) logs a start date with no end date.
     */
    override fun sendOrderRefundDatesEvent(
        userParams: RefundAnalyticsUserParams,
        screen: String,
        isAutoRefund: Boolean,
        dates: Pair<Date?, Date?>,
    ) {
        logTimedEvent(
            ExchangeSubmitEvent(
                properties = buildRefundSummary(),
                userParams = userParams,
                refundCategory = screen,
                voluntaryAvailable = isAutoRefund,
                startDate = dates.first,
                endDate = dates.second,
            ),
        )
    }

    /**
     * Sends the same fields as the success event plus errorMessage, which may be null.
     */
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
                userParams = userParams,
                properties = buildRefundSummary(),
            ),
        )
    }

    /**
     * The nullable screen is passed to RefundShowEvent as it is.
     */
    override fun sendOrderRefundShowEvent(
        userParams: RefundAnalyticsUserParams,
        screen: String?,
    ) {
        logTimedEvent(
            RefundShowEvent(
                userParams = userParams,
                properties = buildRefundSummary(),
                screen = screen,
            ),
        )
    }

    override fun sendOrderRefundSubmitEvent(
        userParams: RefundAnalyticsUserParams,
        screen: String,
        reason: String?,
        category: String?,
        isFullRefund: Boolean,
        isFileAttached: Boolean,
    ) {
        // A null category becomes an empty string through orEmpty, while a null reason stays null.
        // Here screen is non-null, unlike in the select event.
        logTimedEvent(
            RefundSubmitEvent(
                properties = buildRefundSummary(),
                userParams = userParams,
                refundCategory = category.orEmpty(),
                refundReason = reason,
                screen = screen,
                isFullRefund = isFullRefund,
                isFileAttached = isFileAttached,
            ),
        )
    }

    /**
     * cancelSeats is logged as given in a RefundConfirmationEvent.
     */
    override fun sendOrderRefundStateEvent(
        userParams: RefundAnalyticsUserParams,
        cancelSeats: Boolean,
    ) {
        logTimedEvent(
            RefundConfirmationEvent(
                cancelSeats = cancelSeats,
                userParams = userParams,
                properties = buildRefundSummary(),
            ),
        )
    }

    /**
     * Forwarded with the same five arguments as the show event, to the order controller's submit
     * event.
     */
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
