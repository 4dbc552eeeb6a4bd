package app.booking11

import app.analytics8.AnalyticsService
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.BookingAction

fun AnalyticsService.trackOrderPayment(
        ticketResponse: BaseTicketResponse?,
        flightDetailsProperties: MainFlowAnalyticProperties?
) {
    val ticketResp = ticketResponse ?: return
    val analyticProps = flightDetailsProperties ?: return
    val paymentType = ticketResp.payment?.analyticsPaymentType ?: return

    val action = ticketResp.getEffectiveAction()

    if (action == BookingAction.TICKET_POSTPONED.key
            || action == BookingAction.COMPLETED.key
            || action == BookingAction.TICKET_CERTIFIED.key
    ) {
        sendPaymentEvent("order", paymentType, analyticProps.totalPrice.toInt())
    }
}
