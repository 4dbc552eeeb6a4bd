/*
 * Turns ticket action callbacks into order-change analytics events: each handler wraps its
 * arguments in one event object and passes it to the inherited logTimedEvent, keeping no state
 * between calls.
 */
package analytics

import app.orderchanges.OrderChangeClickEvent
import app.orderchanges.OrderChangeErrorEvent
import app.orderchanges.OrderChangeSelectEvent
import app.orderchanges.OrderChangeShowEvent
import app.orderchanges.OrderChangeSuccessEvent
import eventlogger.AnalyticsEventLogger
import flight.change.ChangeSet
import app.ticket.action.TicketActionHandler
import ru.zenvinex.api.booking.model.BaseTicketResponse

internal class BookingTicketAnalytics(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), TicketActionHandler {

    override fun onAcceptAction(action: TicketActionHandler.AcceptAction, response: BaseTicketResponse, accountId: String) {
        // Response and account id are forwarded unchanged; no filtering on the action happens
        // here.
        logTimedEvent(OrderChangeErrorEvent(action, response, accountId))
    }

    override fun onRetryAction(action: TicketActionHandler.RetryAction, response: BaseTicketResponse, accountId: String, orderChanges: ChangeSet) {
        // Retry and the parameterised request are the paths that also forward the ChangeSet with
        // the action.
        logTimedEvent(OrderChangeSelectEvent(action, response, accountId, orderChanges))
    }

    override fun onActionRequest(action: TicketActionHandler.RequestAction, response: BaseTicketResponse, accountId: String) {
        logTimedEvent(OrderChangeSuccessEvent(action, response, accountId))
    }

    override fun onActionRequestWithParams(action: TicketActionHandler.RequestAction, response: BaseTicketResponse, accountId: String, orderChanges: ChangeSet) {
        logTimedEvent(OrderChangeClickEvent(action, response, accountId, orderChanges))
    }

    override fun onActionResult(response: BaseTicketResponse, accountId: String, orderChanges: ChangeSet) {
        // This event takes the change set before the account id, the reverse of the select and
        // click events above.
        logTimedEvent(OrderChangeShowEvent(response, orderChanges, accountId))
    }
}
