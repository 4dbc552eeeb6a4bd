/*
 * Checks one booking by token through BookingApi and maps the response action to a numeric state.
 * Fault actions are tried first unless the action is ISSUING_TICKET. Otherwise the state becomes
 * postponed, still open (6 or 7 by timeout) or completed, and completion also triggers an order
 * fetch. Factory builds a flow per token and analytics properties.
 */
package ru.zenvinex.checking

import app.analytics8.AnalyticsService
import booking.BookingApi
import app.booking11.BookingStatusMapper
import app.booking11.trackOrderPayment
import app.core.PreferenceStore
import app.orders2.OrderApi
import io.reactivex.Observable
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties
import ru.zenvinex.core.main.model.BookingAction
import ru.zenvinex.mainflow.data.network.model.checking.CheckingJsonResponse

class BookingCheckingFlow(
        private val analytics: AnalyticsService,
        preferencesPendingTickets: PreferenceStore,
        private val bookingAndPaymentDataSource: BookingApi,
        private val orderRepo: OrderApi,
        token: String,
        properties: MainFlowAnalyticProperties?
) : BaseCheckingFlow<CheckingJsonResponse>(token, properties) {

    override val preferences: PreferenceStore = preferencesPendingTickets

    private fun clearOrder(token: String) {
        // Both callbacks are empty, so the fetched booking info is dropped and any error is
        // swallowed.
        orderRepo.getBookingInfo(token).subscribe({}, {})
    }

    override fun createRequest(): Observable<CheckingJsonResponse> {
        return bookingAndPaymentDataSource.checkBooking(token)
    }

    override fun createResult(state: Int, response: CheckingJsonResponse?): CheckingResult.Success {
        return CheckingResult.Success(token, state, analyticsProperties, response)
    }

    override fun handleResponse(response: CheckingJsonResponse) {
        analytics.trackOrderPayment(response, analyticsProperties)
        // For ISSUING_TICKET the fault mapping is skipped and the state comes only from the second
        // mapping below.
        if (BookingAction.ISSUING_TICKET.key != response.action) {
            // 1: booking fault, 2: issuing fault, 3: payment fault
            state = when {
                response.action == BookingAction.BOOKING_TICKET_FAULT.key -> 1
                response.action == BookingAction.ISSUING_TICKET_FAULT.key -> 2
                response.action == BookingAction.GDS_PAYMENT_FAULT.key || BookingStatusMapper.isPaymentFailed(response) -> 3
                else -> 0
            }
            // A fault state is final; returning here keeps the second mapping from overwriting it.
            if (state != 0) {
                return
            }
        }
        // 4: postponed, 5: completed, 6: timed out, 7: still pending
        state =
                when {
                    response.action == BookingAction.TICKET_POSTPONED.key -> 4
                    // Example: isCompleted false with any action but TICKET_CERTIFIED gives 6 or
                    // 7; isCompleted true or TICKET_CERTIFIED falls through to 5.
                    !response.isCompleted && response.action != BookingAction.TICKET_CERTIFIED.key ->
                        if (isExpired()) 6
                        else 7
                    else -> {
                        // A null response token skips the order fetch but still yields 5.
                        response.token?.let { clearOrder(it) }
                        5
                    }
                }
    }

    interface Factory {
        fun create(token: String, properties: MainFlowAnalyticProperties?): BookingCheckingFlow
    }
}
