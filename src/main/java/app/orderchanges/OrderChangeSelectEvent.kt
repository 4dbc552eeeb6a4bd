/*
 * Records the selection of a retry action on the Order Changes screen. orderChanges may be null
 * here, in which case the base class puts null under changes. The action name goes under
 * action_type.
 */
package app.orderchanges

import app.ticket.action.TicketActionHandler
import flight.change.ChangeSet
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.utils.toLowerCaseEnglish

/**
 * Emitted when user selects an action on the Order Changes screen
 */
internal class OrderChangeSelectEvent(
    action: TicketActionHandler.RetryAction,
    ticketInfo: BaseTicketResponse,
    accountId: String,
    orderChanges: ChangeSet?,
) : OrderChangeEvent(ticketInfo, orderChanges, accountId) {

    override val eventName = "orders.order.changes.select"

    init {
        put("action_type", action.name.toLowerCaseEnglish())
    }
}
